// Test support for the catalogue tests of the admin host (products, variants, relations, categories, tags):
// makes products and media rows through the running host, and reads JSON answers.
package org.mideto.ecommerce.test.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.entity.MediaType;
import org.mideto.ezyplatform.model.AddMediaModel;

final class CatalogTestData {

    private CatalogTestData() {}

    static long usdId() {
        return bean(AdminProductCurrencyService.class).getCurrencyByIsoCode("USD").getId();
    }

    // a product request as the add/edit product form sends it
    static Map<String, Object> productRequest(long shopId, String code, Object price) {
        Map<String, Object> request = new HashMap<>();
        request.put("productName", "Product " + code);
        request.put("productCode", code);
        request.put("shopId", shopId);
        request.put("amount", 10);
        request.put("price", price);
        request.put("currencyId", usdId());
        request.put("productType", "SINGLE");
        request.put("status", "PUBLISHED");
        return request;
    }

    static long createProduct(long shopId, Object price) {
        return AdminHostHttp.addedId(
            AdminHostHttp.post(
                "/api/v1/products/add",
                productRequest(shopId, unique("cat-"), price)
            )
        );
    }

    static long createMedia() {
        String name = unique("cat-media-") + ".png";
        return bean(AdminMediaService.class).addMedia(
            AddMediaModel.builder()
                .mediaType(MediaType.IMAGE)
                .fileName(name)
                .originalFileName(name)
                .url("/images/" + name)
                .mimeType("image/png")
                .build()
        ).getId();
    }

    // the items of a pagination answer
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(HttpResponse<String> response) {
        assertEquals(200, response.statusCode(), response.body());
        return (List<Map<String, Object>>) AdminHostHttp.jsonMap(response).get("items");
    }

    static List<Long> ids(List<Map<String, Object>> items) {
        return items.stream().map(it -> ((Number) it.get("id")).longValue()).toList();
    }

    static double number(Object value) {
        return ((Number) value).doubleValue();
    }
}
