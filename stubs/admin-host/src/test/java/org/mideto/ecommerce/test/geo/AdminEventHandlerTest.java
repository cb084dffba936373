// A18 event handlers: the plug-in's answers to the host's events, asked through the admin SDK's
// AdminEventHandlerManager as the host asks them (address lists and text, dashboard counts, default
// currency, min/max product price, payment confirmation notification).
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.geo.GeoTestData.createProduct;
import static org.mideto.ecommerce.test.geo.GeoTestData.newId;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.event.EventHandler;

@SuppressWarnings("unchecked")
class AdminEventHandlerTest {

    private static Object ask(String eventName, Object data) {
        return bean(AdminEventHandlerManager.class).handleEvent(eventName, data);
    }

    private static List<Map<String, Object>> askList(String eventName, long id) {
        return (List<Map<String, Object>>) ask(eventName, id);
    }

    private static long count(String eventName) {
        return (Long) ask(eventName, null);
    }

    @Test
    void addressEventsAnswerTheStoredCountriesProvincesDistrictsAndWards() {
        String code = unique("Z");
        long countryId = newId(AdminHostHttp.post("/api/v1/countries/add", AdminCountryTest.countryRequest(code)));
        long provinceId = newId(AdminHostHttp.post(
            "/api/v1/countries/" + countryId + "/provinces/add",
            AdminCountryTest.unitRequest("EP", "PROVINCE", "Event province")
        ));
        long districtId = newId(AdminHostHttp.post(
            "/api/v1/provinces/" + provinceId + "/districts/add",
            AdminCountryTest.unitRequest("ED", "DISTRICT_IN_PROVINCE", "Event district")
        ));
        Map<String, Object> inactiveDistrict =
            AdminCountryTest.unitRequest("EI", "DISTRICT_IN_PROVINCE", "Inactive district");
        inactiveDistrict.put("status", "INACTIVATED");
        long inactiveDistrictId = newId(AdminHostHttp.post(
            "/api/v1/provinces/" + provinceId + "/districts/add",
            inactiveDistrict
        ));
        long wardId = newId(AdminHostHttp.post(
            "/api/v1/districts/" + districtId + "/wards/add",
            AdminCountryTest.unitRequest(null, "WARD", "Event ward")
        ));
        try {
            assertTrue(((List<Map<String, Object>>) ask("fetch_activated_countries", null)).stream()
                .anyMatch(it -> code.equals(it.get("code"))));
            for (String event : new String[] {"fetch_provinces_by_country_id", "fetch_activated_provinces_by_country_id"}) {
                List<Map<String, Object>> provinces = askList(event, countryId);
                assertEquals(1, provinces.size(), event);
                assertEquals("Event province", provinces.get(0).get("displayName"));
            }
            assertEquals(2, askList("fetch_districts_by_province_id", provinceId).size());
            List<Map<String, Object>> activeDistricts = askList("fetch_activated_districts_by_province_id", provinceId);
            assertEquals(List.of(districtId), activeDistricts.stream().map(it -> it.get("id")).toList());
            for (String event : new String[] {"fetch_wards_by_district_id", "fetch_activated_wards_by_district_id"}) {
                assertEquals("Event ward", askList(event, districtId).get(0).get("displayName"), event);
            }

            Map<String, Object> text = (Map<String, Object>) ask(
                "fetch_address_text",
                Map.of(
                    "countryId", countryId,
                    "provinceId", provinceId,
                    "districtId", districtId,
                    "wardId", wardId,
                    "detailedAddress", "12 Event Street"
                )
            );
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
        BigDecimal highest = new BigDecimal("987654321987.25");
        long expensive = createProduct(shopId, unique("Dear "), highest);
        long cheap = createProduct(shopId, unique("Cheap "), new BigDecimal("0.01"));
        try {
            assertEquals(activeShops + 1, count("GET_NUMBER_OF_ACTIVE_SHOPS"));
            assertEquals(productsForSale + 2, count("GET_NUMBER_OF_PRODUCTS_FOR_SALE"));
            for (String event : new String[] {
                "GET_NUMBER_OF_ACTIVE_DELIVERY_SERVICES",
                "GET_NUMBER_OF_ACTIVE_PAYMENT_SERVICES",
                "GET_NUMBER_OF_ACTIVE_SHOP_BRANCHES",
                "GET_NUMBER_OF_AVAILABLE_VOUCHERS",
                "GET_NUMBER_OF_SOLD_PRODUCTS",
                "GET_NUMBER_OF_UNSOLD_PRODUCTS",
            }) {
                assertTrue(count(event) >= 0, event);
            }

            Map<String, Object> currency = (Map<String, Object>) ask("GET_DEFAULT_PRODUCT_CURRENCY", null);
            assertEquals("USD", currency.get("isoCode"));
            assertEquals("987,654,321,987.25", ask("GET_MAX_PRODUCT_PRICE", null));
            String min = (String) ask("GET_MIN_PRODUCT_PRICE", null);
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
            assertNull(ask("user_order_notification_append", paid));
            assertTrue(sent.isEmpty());

            settingService.setAllowSendingPaymentConfirmationNotification(true);
            ask("user_order_notification_append", Map.of("orderHistoryStatus", "APPROVED", "orderCode", orderCode));
            assertTrue(sent.isEmpty());
            ask("user_order_notification_append", paid);
            assertEquals(List.of(paid), sent);
        } finally {
            settingService.setAllowSendingPaymentConfirmationNotification(previous);
        }
    }
}
