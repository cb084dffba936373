// Payment services: the payment stand-in's setting is edited (with its secret key; the code's own
// errors on bad input), deactivated and activated, and shown on its pages.
package org.mideto.ecommerce.test.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminPaymentServiceSettingService;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.test.orders.OrderTestData;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.host.provider.StandInPaymentService;

class AdminPaymentServiceTest {

    private static final String CODE = StandInPaymentService.CODE;
    private static final String PATH = "/api/v1/payment-services/" + CODE;

    private static PaymentServiceSettingModel setting() {
        return bean(AdminPaymentServiceSettingService.class).getPaymentServiceByCode(CODE);
    }

    // the stand-in's setting as the edit page PUTs it: the stored one, or a first one
    private static Map<String, Object> settingRequest() {
        PaymentServiceSettingModel setting = setting();
        Map<String, Object> request = new HashMap<>();
        if (setting == null) {
            request.put("name", "Stand-in payment");
            request.put("currencyId", OrderTestData.defaultCurrencyId());
            request.put("status", "ACTIVATED");
            return request;
        }
        request.put("name", setting.getName());
        request.put("version", setting.getVersion());
        request.put("serviceUrl", setting.getServiceUrl());
        request.put("serviceApiUrl", setting.getServiceApiUrl());
        request.put("callbackUrl", setting.getCallbackUrl());
        request.put("logoImageId", setting.getLogoImageId());
        request.put("bannerImageId", setting.getBannerImageId());
        request.put("clientKey", setting.getClientKey());
        request.put("bankId", setting.getBankId());
        request.put("currencyId", setting.getCurrencyId());
        request.put("priority", setting.getPriority());
        request.put("styles", setting.getStyles());
        request.put("scripts", setting.getScripts());
        request.put("status", setting.getStatus() == null ? null : setting.getStatus().toString());
        return request;
    }

    @Test
    void editActivateAndDeactivate() {
        if (setting() == null) {
            assertEquals(204, AdminHostHttp.put(PATH, settingRequest()).statusCode());
        }
        Map<String, Object> before = settingRequest();
        boolean wasActivated = PaymentServiceSettingStatus.ACTIVATED.toString().equals(before.get("status"));
        String clientKey = OrderTestData.unique("client-");
        String secretKey = OrderTestData.unique("secret-");
        Map<String, Object> request = new HashMap<>(before);
        request.put("clientKey", clientKey);
        request.put("serviceUrl", "https://pay.test.local/" + clientKey);
        request.put("secretKey", secretKey);
        AdminEcommerceSettingService settingService = bean(AdminEcommerceSettingService.class);
        try {
            assertEquals(204, AdminHostHttp.put(PATH, request).statusCode());
            assertEquals(clientKey, setting().getClientKey());
            assertEquals(secretKey, settingService.getPaymentServiceSecretKey(CODE));
            // a masked secret key keeps the stored one
            request.put("secretKey", "******");
            assertEquals(204, AdminHostHttp.put(PATH, request).statusCode());
            assertEquals(secretKey, settingService.getPaymentServiceSecretKey(CODE));

            HttpResponse<String> details = AdminHostHttp.get("/payment-services/" + CODE);
            assertEquals(200, details.statusCode());
            assertTrue(details.body().contains("https://pay.test.local/" + clientKey), details.body());
            HttpResponse<String> edit = AdminHostHttp.get("/payment-services/" + CODE + "/edit");
            assertEquals(200, edit.statusCode());
            assertTrue(edit.body().contains(clientKey));
            assertTrue(AdminHostHttp.get("/payment-services").body().contains(CODE));
            assertEquals(404, AdminHostHttp.get("/payment-services/no_such_service").statusCode());

            Map<String, Object> bad = new HashMap<>(request);
            bad.put("name", " ");
            bad.put("currencyId", 0);
            HttpResponse<String> badResponse = AdminHostHttp.put(PATH, bad);
            assertEquals(400, badResponse.statusCode());
            assertEquals("required", AdminHostHttp.jsonMap(badResponse).get("name"));
            assertEquals("required", AdminHostHttp.jsonMap(badResponse).get("currencyId"));
            bad.put("name", request.get("name"));
            bad.put("currencyId", Long.MAX_VALUE);
            assertEquals("notFound", AdminHostHttp.jsonMap(AdminHostHttp.put(PATH, bad)).get("currencyId"));
            HttpResponse<String> unknown = AdminHostHttp.put("/api/v1/payment-services/no_such_service", request);
            assertEquals(404, unknown.statusCode());
            assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("paymentService"));

            assertEquals(204, AdminHostHttp.put(PATH + "/deactivate", null).statusCode());
            assertEquals(PaymentServiceSettingStatus.INACTIVATED, setting().getStatus());
            assertEquals(204, AdminHostHttp.put(PATH + "/activate", null).statusCode());
            assertEquals(PaymentServiceSettingStatus.ACTIVATED, setting().getStatus());
        } finally {
            AdminHostHttp.put(PATH, before);
            AdminHostHttp.put(PATH + (wasActivated ? "/activate" : "/deactivate"), null);
        }
    }
}
