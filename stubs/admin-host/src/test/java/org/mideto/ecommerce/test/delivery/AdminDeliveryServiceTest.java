// Delivery service settings: the delivery stand-in's setting is edited (the code's own errors on
// bad input), deactivated, activated and made the default, and shown on its pages.
package org.mideto.ecommerce.test.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.test.orders.OrderTestData;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminDeliveryServiceTest {

    private static final String PATH = "/api/v1/delivery-services/" + DeliveryTestData.CODE;

    @Test
    void editActivateAndSetDefault() {
        DeliveryTestData.givenActiveDefaultStandIn();
        Map<String, Object> before = DeliveryTestData.settingRequest();
        String clientKey = OrderTestData.unique("client-");
        Map<String, Object> request = new HashMap<>(before);
        request.put("clientKey", clientKey);
        request.put("serviceUrl", "https://delivery.test.local/" + clientKey);
        try {
            assertEquals(204, AdminHostHttp.put(PATH, request).statusCode());
            assertEquals(clientKey, DeliveryTestData.setting().getClientKey());
            HttpResponse<String> details = AdminHostHttp.get("/delivery-services/" + DeliveryTestData.CODE);
            assertEquals(200, details.statusCode());
            assertTrue(details.body().contains("https://delivery.test.local/" + clientKey), details.body());
            HttpResponse<String> edit = AdminHostHttp.get("/delivery-services/" + DeliveryTestData.CODE + "/edit");
            assertEquals(200, edit.statusCode());
            assertTrue(edit.body().contains(clientKey));
            assertTrue(AdminHostHttp.get("/delivery-services").body().contains(DeliveryTestData.CODE));

            Map<String, Object> bad = new HashMap<>(request);
            bad.put("name", "");
            bad.put("minDeliveryFee", new BigDecimal("-1"));
            HttpResponse<String> badResponse = AdminHostHttp.put(PATH, bad);
            assertEquals(400, badResponse.statusCode());
            assertEquals("required", AdminHostHttp.jsonMap(badResponse).get("name"));
            assertEquals("invalid", AdminHostHttp.jsonMap(badResponse).get("minDeliveryFee"));
            HttpResponse<String> unknown = AdminHostHttp.put("/api/v1/delivery-services/no_such_service", request);
            assertEquals(404, unknown.statusCode());
            assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("deliveryService"));

            assertEquals(204, AdminHostHttp.put(PATH + "/deactivate", null).statusCode());
            assertEquals(DeliveryServiceSettingStatus.INACTIVATED, DeliveryTestData.setting().getStatus());
            assertEquals(204, AdminHostHttp.put(PATH + "/activate", null).statusCode());
            assertEquals(DeliveryServiceSettingStatus.ACTIVATED, DeliveryTestData.setting().getStatus());
            assertEquals(204, AdminHostHttp.put(PATH + "/set-as-default", null).statusCode());
            assertEquals(
                DeliveryTestData.CODE,
                bean(AdminEcommerceSettingService.class).getDefaultDeliveryServiceCode()
            );
        } finally {
            AdminHostHttp.put(PATH, before);
            AdminHostHttp.put(PATH + "/activate", null);
        }
    }
}
