// Test support for the delivery tests of the admin host: the delivery stand-in (stubs/providers) made
// ready through the admin API as an admin would, and delivery orders of approved orders.
package org.mideto.ecommerce.test.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.admin.service.AdminDeliveryServiceSettingService;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.test.orders.OrderTestData;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.host.provider.StandInDeliveryService;

final class DeliveryTestData {

    static final String CODE = StandInDeliveryService.CODE;

    private DeliveryTestData() {}

    static DeliveryServiceSettingModel setting() {
        return bean(AdminDeliveryServiceSettingService.class).getDeliveryServiceByCode(CODE);
    }

    // the stand-in's setting as the edit page PUTs it: the stored one, or a first one
    static Map<String, Object> settingRequest() {
        DeliveryServiceSettingModel setting = setting();
        Map<String, Object> request = new HashMap<>();
        if (setting == null) {
            request.put("name", "Stand-in delivery");
            request.put("deliveryFeeCurrencyId", OrderTestData.defaultCurrencyId());
            request.put("minDeliveryFee", BigDecimal.ZERO);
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
        request.put("deliveryFeeCurrencyId", setting.getDeliveryFeeCurrencyId());
        request.put("minDeliveryFee", setting.getMinDeliveryFee());
        request.put("defaultGoodsValue", setting.getDefaultGoodsValue());
        request.put("status", setting.getStatus() == null ? null : setting.getStatus().toString());
        return request;
    }

    // the stand-in saved, activated and the default delivery service
    static void givenActiveDefaultStandIn() {
        String path = "/api/v1/delivery-services/" + CODE;
        if (setting() == null) {
            assertEquals(204, AdminHostHttp.put(path, settingRequest()).statusCode());
        }
        assertEquals(204, AdminHostHttp.put(path + "/activate", null).statusCode());
        assertEquals(204, AdminHostHttp.put(path + "/set-as-default", null).statusCode());
    }

    // an order approved unpaid (cash on delivery) of `amount` of the deliverable product
    static long approvedOrder(long productId, BigDecimal price, int amount) {
        long orderId = OrderTestData.createWaitingOrder(OrderTestData.createUser(), productId, price, amount);
        AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=UNPAID", null);
        return orderId;
    }
}
