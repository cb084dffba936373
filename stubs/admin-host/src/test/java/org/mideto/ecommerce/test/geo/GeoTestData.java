// Test support for the currency, country, bank, invoice, QR code and event handler tests of the admin host:
// products, ids and JSON lists from the host's answers, page text, setting restore.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

final class GeoTestData {

    private GeoTestData() {}

    static List<Map<String, Object>> jsonList(HttpResponse<String> response) {
        assertEquals(200, response.statusCode(), response.body());
        return AdminHostHttp.jsonList(response);
    }

    static Map<String, Object> byId(List<Map<String, Object>> items, long id) {
        return items.stream()
            .filter(it -> ((Number) it.get("id")).longValue() == id)
            .findFirst()
            .orElse(null);
    }

    // a page as its text (tags removed), after checking it rendered
    static String pageText(String path) {
        HttpResponse<String> response = AdminHostHttp.get(path);
        assertEquals(200, response.statusCode(), path + ": " + response.body());
        return response.body().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    // puts a setting back as it was before a test changed it (absent stays absent)
    static void restoreSetting(String name, String previousValue) {
        AdminSettingService settingService = bean(AdminSettingService.class);
        if (previousValue == null) {
            settingService.removeSetting(name);
        } else {
            settingService.setTextValue(name, previousValue);
        }
    }

    // a published product as the add product form sends it, with its invoice settings
    static long createProduct(long shopId, String name, BigDecimal price) {
        Map<String, Object> request = new HashMap<>();
        request.put("productName", name);
        request.put("productCode", unique("geo-"));
        request.put("shopId", shopId);
        request.put("amount", 100);
        request.put("price", price);
        request.put("currencyId", bean(AdminProductCurrencyService.class).getDefaultCurrency().getId());
        request.put("productType", "SINGLE");
        request.put("status", "PUBLISHED");
        request.put("invoiceProductNature", "NO_TAX");
        request.put("invoiceProductUnit", "BOX");
        return AdminHostHttp.addedId(AdminHostHttp.post("/api/v1/products/add", request));
    }
}
