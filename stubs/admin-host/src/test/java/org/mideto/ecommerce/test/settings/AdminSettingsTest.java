// Settings: the settings page shows the stored settings, PUT /settings stores them (the code's own
// errors on bad values), and each appender is started, stopped and restarted through the API.
package org.mideto.ecommerce.test.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.appender.AdminAffiliateSellerCommissionAppender;
import org.mideto.ecommerce.admin.appender.AdminCustomerSellerCommissionAppender;
import org.mideto.ecommerce.admin.appender.AdminDeliveryOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminProductIndexAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderNotificationAppender;
import org.mideto.ecommerce.admin.appender.AdminVoucherSellerCommissionAppender;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.ShippingFeePayer;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminSettingsTest {

    // the settings as PUT /settings takes them, read from the stored ones
    private static Map<String, Object> storedSettings() {
        AdminEcommerceSettingService settings = bean(AdminEcommerceSettingService.class);
        Map<String, Object> request = new HashMap<>();
        request.put("orderManagementEmails", new ArrayList<>(settings.getOrderManagementEmails()));
        request.put("notifyNewOrdersPeriod", settings.getNotifyNewOrdersPeriod());
        request.put("newInProductsShowTime", settings.getNewInProductsShowTime());
        request.put("defaultDeliveryRequiredProducts", settings.isDefaultDeliveryRequiredProducts());
        request.put("requireCheckoutEmail", settings.isRequireCheckoutEmail());
        request.put("allowChangeCheckoutProductCount", settings.isAllowChangeCheckoutProductCount());
        request.put("allowSendingOrderNotificationEmails", settings.isAllowSendingOrderNotificationEmails());
        request.put(
            "allowSendingPaymentConfirmationNotification",
            settings.isAllowSendingPaymentConfirmationNotification()
        );
        request.put("showCollectionName", settings.isShowCollectionName());
        request.put("showMainCollectionName", settings.isShowMainCollectionName());
        request.put("showCountrySelectionOnWeb", settings.isWebShowCountrySelection());
        request.put("userAddressRequiredOnWeb", settings.isWebUserAddressRequired());
        request.put("defaultShippingFeePayer", settings.getDefaultShippingFeePayer().toString());
        request.put("allowPaymentWithinPeriod", settings.isAllowPaymentWithinPeriod());
        request.put("paymentConfirmationPeriodInMinutes", settings.getPaymentConfirmationPeriodInMinutes());
        return request;
    }

    @Test
    void updateSettingsAndShowThemOnTheSettingsPage() {
        Map<String, Object> before = storedSettings();
        String email = unique("orders-") + "@test.local";
        Map<String, Object> request = new HashMap<>(before);
        request.put("orderManagementEmails", List.of(email));
        request.put("notifyNewOrdersPeriod", 17);
        request.put("newInProductsShowTime", 23);
        request.put("paymentConfirmationPeriodInMinutes", 29);
        request.put("defaultShippingFeePayer", ShippingFeePayer.RECEIVER.toString());
        request.put("showCollectionName", !(Boolean) before.get("showCollectionName"));
        try {
            assertEquals(204, AdminHostHttp.put("/api/v1/settings", request).statusCode());
            Map<String, Object> after = storedSettings();
            assertEquals(List.of(email), after.get("orderManagementEmails"));
            assertEquals(17, after.get("notifyNewOrdersPeriod"));
            assertEquals(23, after.get("newInProductsShowTime"));
            assertEquals(29, after.get("paymentConfirmationPeriodInMinutes"));
            assertEquals("RECEIVER", after.get("defaultShippingFeePayer"));
            assertEquals(request.get("showCollectionName"), after.get("showCollectionName"));

            HttpResponse<String> page = AdminHostHttp.get("/settings");
            assertEquals(200, page.statusCode());
            assertTrue(page.body().contains(email), page.body());
            assertTrue(page.body().contains(">17<"), page.body());

            Map<String, Object> bad = new HashMap<>(request);
            bad.put("orderManagementEmails", List.of("not an email"));
            bad.put("notifyNewOrdersPeriod", 0);
            HttpResponse<String> badResponse = AdminHostHttp.put("/api/v1/settings", bad);
            assertEquals(400, badResponse.statusCode());
            Map<String, Object> errors = AdminHostHttp.jsonMap(badResponse);
            assertEquals("invalid", errors.get("orderManagementEmails"));
            assertEquals("invalid", errors.get("notifyNewOrdersPeriod"));
            assertEquals(17, storedSettings().get("notifyNewOrdersPeriod"));
        } finally {
            AdminHostHttp.put("/api/v1/settings", before);
        }
    }

    @Test
    void startStopAndRestartEachAppender() {
        AdminEcommerceSettingService settings = bean(AdminEcommerceSettingService.class);
        Map<String, BooleanSupplier[]> appenders = new LinkedHashMap<>();
        appenders.put("product-index", new BooleanSupplier[] {
            bean(AdminProductIndexAppender.class)::isStarted, settings::isProductIndexAppenderStarted});
        appenders.put("delivery-order", new BooleanSupplier[] {
            bean(AdminDeliveryOrderAppender.class)::isStarted, settings::isDeliveryOrderAppenderStarted});
        appenders.put("user-order", new BooleanSupplier[] {
            bean(AdminUserOrderAppender.class)::isStarted, settings::isUserOrderAppenderStarted});
        appenders.put("user-order-notification", new BooleanSupplier[] {
            bean(AdminUserOrderNotificationAppender.class)::isStarted,
            settings::isUserOrderNotificationAppenderStarted});
        appenders.put("customer-seller-commission", new BooleanSupplier[] {
            bean(AdminCustomerSellerCommissionAppender.class)::isStarted,
            settings::isSellerCommissionByLinkedCustomerAppenderStarted});
        appenders.put("voucher-seller-commission", new BooleanSupplier[] {
            bean(AdminVoucherSellerCommissionAppender.class)::isStarted,
            settings::isSellerCommissionByVoucherAppenderStarted});
        appenders.put("affiliate-seller-commission", new BooleanSupplier[] {
            bean(AdminAffiliateSellerCommissionAppender.class)::isStarted,
            settings::isSellerCommissionByAffiliateAppenderStarted});
        for (Map.Entry<String, BooleanSupplier[]> e : appenders.entrySet()) {
            String path = "/api/v1/settings/" + e.getKey() + "-appender/";
            BooleanSupplier started = e.getValue()[0];
            BooleanSupplier stored = e.getValue()[1];
            boolean wasStarted = started.getAsBoolean();
            try {
                assertEquals(204, AdminHostHttp.put(path + "stop", null).statusCode(), path);
                assertFalse(started.getAsBoolean(), path);
                assertFalse(stored.getAsBoolean(), path);
                assertEquals(204, AdminHostHttp.put(path + "start", null).statusCode(), path);
                assertTrue(started.getAsBoolean(), path);
                assertTrue(stored.getAsBoolean(), path);
                assertEquals(204, AdminHostHttp.put(path + "restart", null).statusCode(), path);
                assertTrue(started.getAsBoolean(), path);
                assertTrue(stored.getAsBoolean(), path);
            } finally {
                AdminHostHttp.put(path + (wasStarted ? "start" : "stop"), null);
            }
        }
    }
}
