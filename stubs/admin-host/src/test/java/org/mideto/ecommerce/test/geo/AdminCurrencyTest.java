// Currencies and exchange rates: add, edit, set default, delete, format, pages /currencies and /exchange-rates.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.geo.GeoTestData.pageText;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminExchangeRateService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminCurrencyTest {

    private static Map<String, Object> currencyRequest(String code, String displayName, String format) {
        Map<String, Object> request = new HashMap<>();
        request.put("currencyIsoCode", code);
        request.put("currencySymbol", "¤");
        request.put("currencySymbolPosition", "AFTER_PRICE");
        request.put("currencyDisplayName", displayName);
        request.put("currencyFormat", format);
        request.put("currencyDecimal", 2);
        request.put("currencyStatus", "ACTIVATED");
        return request;
    }

    private static long addCurrency(String format) {
        String code = unique("C");
        assertEquals(
            204,
            AdminHostHttp.post("/api/v1/currencies/add", currencyRequest(code, "Name " + code, format))
                .statusCode()
        );
        return bean(AdminProductCurrencyService.class).getCurrencyByIsoCode(code).getId();
    }

    @Test
    void currencyIsEditedSetAsDefaultListedAndDeleted() {
        long id = addCurrency("#,##0.00");
        String code = (String) AdminHostHttp.jsonMap(AdminHostHttp.get("/api/v1/currencies/" + id))
            .get("isoCode");

        Map<String, Object> edit = currencyRequest(code, "Edited " + code, "#,##0");
        edit.put("currencySymbolPosition", "BEFORE_PRICE");
        assertEquals(204, AdminHostHttp.put("/api/v1/currencies/" + id, edit).statusCode());
        Map<String, Object> edited = AdminHostHttp.jsonMap(AdminHostHttp.get("/api/v1/currencies/" + id));
        assertEquals("Edited " + code, edited.get("displayName"));
        assertEquals("#,##0", edited.get("format"));
        assertEquals("BEFORE_PRICE", edited.get("symbolPosition"));
        assertEquals(2, edited.get("decimalLength"));

        AdminEcommerceSettingService settingService = bean(AdminEcommerceSettingService.class);
        long usdId = bean(AdminProductCurrencyService.class).getCurrencyByIsoCode("USD").getId();
        try {
            assertEquals(
                204,
                AdminHostHttp.put("/api/v1/currencies/" + id + "/set-as-default", null).statusCode()
            );
            assertEquals(id, settingService.getDefaultCurrencyId());
            assertEquals(code, bean(AdminProductCurrencyService.class).getDefaultCurrency().getIsoCode());
        } finally {
            AdminHostHttp.put("/api/v1/currencies/" + usdId + "/set-as-default", null);
        }
        assertEquals(usdId, settingService.getDefaultCurrencyId());

        String page = pageText("/currencies");
        assertTrue(page.contains(code) && page.contains("Edited " + code), page);

        assertEquals(204, AdminHostHttp.delete("/api/v1/currencies/" + id).statusCode());
        assertEquals(404, AdminHostHttp.get("/api/v1/currencies/" + id).statusCode());
    }

    @Test
    void currencyMistakesGetTheValidatorsErrors() {
        long id = addCurrency("#,##0.00");
        Map<String, Object> usdAgain = currencyRequest("USD", unique("Other "), "#,##0.00");
        HttpResponse<String> addDuplicated = AdminHostHttp.post("/api/v1/currencies/add", usdAgain);
        assertEquals(400, addDuplicated.statusCode());
        assertEquals("duplicated", AdminHostHttp.jsonMap(addDuplicated).get("addCurrencyIsoCode"));

        HttpResponse<String> editDuplicated = AdminHostHttp.put("/api/v1/currencies/" + id, usdAgain);
        assertEquals(400, editDuplicated.statusCode());
        assertEquals("duplicated", AdminHostHttp.jsonMap(editDuplicated).get("editCurrencyIsoCode"));

        Map<String, Object> blank = currencyRequest(unique("C"), "", "");
        Map<String, Object> blankErrors = AdminHostHttp.jsonMap(
            AdminHostHttp.put("/api/v1/currencies/" + id, blank)
        );
        assertEquals("required", blankErrors.get("editCurrencyDisplayName"));
        assertEquals("required", blankErrors.get("editCurrencyFormat"));

        HttpResponse<String> unknown = AdminHostHttp.get("/api/v1/currencies/" + Long.MAX_VALUE);
        assertEquals(404, unknown.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("currency"));
    }

    @Test
    void exchangeRateIsAddedFormattedEditedListedAndDeleted() {
        long from = addCurrency("#,##0.00");
        long to = addCurrency("#,##0.000");
        Map<String, Object> add = Map.of("fromCurrencyId", from, "toCurrencyId", to, "value", 2.5);
        assertEquals(204, AdminHostHttp.post("/api/v1/exchange-rates/add", add).statusCode());
        AdminExchangeRateService exchangeRateService = bean(AdminExchangeRateService.class);
        assertEquals(
            0,
            exchangeRateService.getExchangeRateValueByFromAndToCurrencyId(from, to)
                .compareTo(new java.math.BigDecimal("2.5"))
        );
        long id = exchangeRateService.getAllExchangeRates().stream()
            .filter(it -> it.getFromCurrencyId() == from && it.getToCurrencyId() == to)
            .findFirst()
            .orElseThrow()
            .getId();

        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/exchange-rates/" + id, Map.of("value", 1234.5)).statusCode()
        );
        Map<String, Object> rate = AdminHostHttp.jsonMap(AdminHostHttp.get("/api/v1/exchange-rates/" + id));
        assertEquals("1,234.500", rate.get("formattedToValue"));
        @SuppressWarnings("unchecked")
        Map<String, Object> toCurrency = (Map<String, Object>) rate.get("toCurrency");
        assertEquals(((Number) toCurrency.get("id")).longValue(), to);

        assertTrue(pageText("/exchange-rates").contains("1,234.500"));

        HttpResponse<String> duplicated = AdminHostHttp.post("/api/v1/exchange-rates/add", add);
        assertEquals(400, duplicated.statusCode());
        assertEquals("duplicated", AdminHostHttp.jsonMap(duplicated).get("toCurrencyId"));
        Map<String, Object> wrongAdd = AdminHostHttp.jsonMap(AdminHostHttp.post(
            "/api/v1/exchange-rates/add",
            Map.of("fromCurrencyId", Long.MAX_VALUE, "toCurrencyId", to, "value", 0)
        ));
        assertEquals("notFound", wrongAdd.get("fromCurrencyId"));
        assertEquals("invalid", wrongAdd.get("value"));
        HttpResponse<String> negative =
            AdminHostHttp.put("/api/v1/exchange-rates/" + id, Map.of("value", -1));
        assertEquals(400, negative.statusCode());
        assertEquals("invalid", AdminHostHttp.jsonMap(negative).get("value"));

        assertEquals(204, AdminHostHttp.delete("/api/v1/exchange-rates/" + id).statusCode());
        assertEquals(404, AdminHostHttp.get("/api/v1/exchange-rates/" + id).statusCode());
        assertEquals(
            404,
            AdminHostHttp.put("/api/v1/exchange-rates/" + id, Map.of("value", 3)).statusCode()
        );
    }
}
