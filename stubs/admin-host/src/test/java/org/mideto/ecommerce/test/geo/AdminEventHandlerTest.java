// Event handlers: the plug-in's answers to the events that the host and other plug-ins fire, fired through the
// running admin host (POST /api/v1/events/{eventName}) and compared with the stored rows: address lists and text,
// dashboard counts, default currency, min/max product price, payment confirmation notification.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.geo.GeoTestData.createProduct;
import static org.mideto.ecommerce.test.geo.GeoTestData.jsonList;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.addedId;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.event.EventHandler;

class AdminEventHandlerTest {

    private static HttpResponse<String> fire(String eventName, Object data) {
        HttpResponse<String> response = AdminHostHttp.post("/api/v1/events/" + eventName, data);
        assertEquals(200, response.statusCode(), response.body());
        return response;
    }

    private static long count(String eventName) {
        return Long.parseLong(fire(eventName, null).body());
    }

    @Test
    void addressEventsAnswerTheStoredCountriesProvincesDistrictsAndWards() {
        String code = unique("Z");
        long countryId = addedId(AdminHostHttp.post("/api/v1/countries/add", AdminCountryTest.countryRequest(code)));
        long provinceId = addedId(AdminHostHttp.post(
            "/api/v1/countries/" + countryId + "/provinces/add",
            AdminCountryTest.unitRequest("EP", "PROVINCE", "Event province")
        ));
        long districtId = addedId(AdminHostHttp.post(
            "/api/v1/provinces/" + provinceId + "/districts/add",
            AdminCountryTest.unitRequest("ED", "DISTRICT_IN_PROVINCE", "Event district")
        ));
        Map<String, Object> inactiveDistrict =
            AdminCountryTest.unitRequest("EI", "DISTRICT_IN_PROVINCE", "Inactive district");
        inactiveDistrict.put("status", "INACTIVATED");
        addedId(AdminHostHttp.post("/api/v1/provinces/" + provinceId + "/districts/add", inactiveDistrict));
        long wardId = addedId(AdminHostHttp.post(
            "/api/v1/districts/" + districtId + "/wards/add",
            AdminCountryTest.unitRequest(null, "WARD", "Event ward")
        ));
        try {
            assertTrue(jsonList(fire("fetch_activated_countries", null)).stream()
                .anyMatch(it -> code.equals(it.get("code"))));
            for (String event : new String[] {"fetch_provinces_by_country_id", "fetch_activated_provinces_by_country_id"}) {
                List<Map<String, Object>> provinces = jsonList(fire(event, countryId));
                assertEquals(1, provinces.size(), event);
                assertEquals("Event province", provinces.get(0).get("displayName"));
            }
            assertEquals(2, jsonList(fire("fetch_districts_by_province_id", provinceId)).size());
            assertEquals(
                List.of(districtId),
                jsonList(fire("fetch_activated_districts_by_province_id", provinceId)).stream()
                    .map(it -> ((Number) it.get("id")).longValue())
                    .toList()
            );
            for (String event : new String[] {"fetch_wards_by_district_id", "fetch_activated_wards_by_district_id"}) {
                assertEquals("Event ward", jsonList(fire(event, districtId)).get(0).get("displayName"), event);
            }

            Map<String, Object> text = AdminHostHttp.jsonMap(fire(
                "fetch_address_text",
                Map.of(
                    "countryId", countryId,
                    "provinceId", provinceId,
                    "districtId", districtId,
                    "wardId", wardId,
                    "detailedAddress", "12 Event Street"
                )
            ));
            assertEquals("Event ward, Event district, Event province", text.get("shortAddress"));
            assertEquals(
                "12 Event Street, Event ward, Event district, Event province, Local " + code,
                text.get("fullAddressIncludeCountry")
            );
        } finally {
            AdminHostHttp.delete("/api/v1/countries/" + countryId);
        }
    }

    @Test
    void dashboardCountsCurrencyAndPriceEventsFollowTheStoredRows() {
        long activeShops = count("GET_NUMBER_OF_ACTIVE_SHOPS");
        long productsForSale = count("GET_NUMBER_OF_PRODUCTS_FOR_SALE");
        long shopId = createShop();
        long expensive = createProduct(shopId, unique("Dear "), new BigDecimal("987654321987.25"));
        long cheap = createProduct(shopId, unique("Cheap "), new BigDecimal("0.01"));
        try {
            assertEquals(activeShops + 1, count("GET_NUMBER_OF_ACTIVE_SHOPS"));
            assertEquals(productsForSale + 2, count("GET_NUMBER_OF_PRODUCTS_FOR_SALE"));
            assertEquals("USD", AdminHostHttp.jsonMap(fire("GET_DEFAULT_PRODUCT_CURRENCY", null)).get("isoCode"));
            assertEquals("\"987,654,321,987.25\"", fire("GET_MAX_PRODUCT_PRICE", null).body());
            String min = fire("GET_MIN_PRODUCT_PRICE", null).body().replace("\"", "");
            assertTrue(new BigDecimal(min.replace(",", "")).compareTo(new BigDecimal("0.01")) <= 0, min);
        } finally {
            AdminHostHttp.delete("/api/v1/products/" + expensive);
            AdminHostHttp.delete("/api/v1/products/" + cheap);
        }
    }

    @Test
    void paidOrderNotificationIsPassedOnOnlyWhenTheSettingAllowsIt() {
        List<Object> sent = new CopyOnWriteArrayList<>();
        String orderCode = unique("order-");
        bean(AdminEventHandlerManager.class).addEventHandler(new EventHandler<Map<String, Object>, Void>() {
            public String getEventName() {
                return "ecommerce_payment_confirmation_notification";
            }

            public Void handleEventData(Map<String, Object> data) {
                if (orderCode.equals(data.get("orderCode"))) {
                    sent.add(data);
                }
                return null;
            }
        });
        AdminEcommerceSettingService settingService = bean(AdminEcommerceSettingService.class);
        boolean previous = settingService.isAllowSendingPaymentConfirmationNotification();
        Map<String, Object> paid = Map.of("orderHistoryStatus", "PAID", "orderCode", orderCode);
        try {
            settingService.setAllowSendingPaymentConfirmationNotification(false);
            fire("user_order_notification_append", paid);
            assertTrue(sent.isEmpty());

            settingService.setAllowSendingPaymentConfirmationNotification(true);
            fire("user_order_notification_append", Map.of("orderHistoryStatus", "APPROVED", "orderCode", orderCode));
            assertTrue(sent.isEmpty());
            fire("user_order_notification_append", paid);
            assertEquals(List.of(paid), sent);
        } finally {
            settingService.setAllowSendingPaymentConfirmationNotification(previous);
        }
    }
}
