// Test support for the shop, seller, agency, voucher and affiliate token tests of the admin host:
// ids, lists and errors from the host's answers, provinces and products to refer to.
package org.mideto.ecommerce.test.shops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

final class ShopTestData {

    private ShopTestData() {}

    static long id(HttpResponse<String> response, String field) {
        assertEquals(200, response.statusCode(), response.body());
        return ((Number) AdminHostHttp.jsonMap(response).get(field)).longValue();
    }

    static long id(Map<?, ?> map) {
        return ((Number) map.get("id")).longValue();
    }

    // the items of a pagination answer
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(String path) {
        HttpResponse<String> response = AdminHostHttp.get(path);
        assertEquals(200, response.statusCode(), response.body());
        return (List<Map<String, Object>>) AdminHostHttp.jsonMap(response).get("items");
    }

    static List<Map<String, Object>> jsonList(String path) {
        HttpResponse<String> response = AdminHostHttp.get(path);
        assertEquals(200, response.statusCode(), response.body());
        return AdminHostHttp.jsonList(response);
    }

    // the errors a 400 or 404 answer carries
    static Map<String, Object> errors(HttpResponse<String> response, int status) {
        assertEquals(status, response.statusCode(), response.body());
        return AdminHostHttp.jsonMap(response);
    }

    // a province (of a new country) added through the API; answers {countryId, provinceId}
    static long[] addProvince(String displayName) {
        String code = unique("C");
        long countryId = id(
            AdminHostHttp.post(
                "/api/v1/countries/add",
                Map.of("code", code, "localName", code, "internationalName", code)
            ),
            "createdId"
        );
        long provinceId = id(
            AdminHostHttp.post(
                "/api/v1/countries/" + countryId + "/provinces/add",
                Map.of("code", unique("P"), "displayName", displayName, "status", "ACTIVATED")
            ),
            "createdId"
        );
        return new long[] {countryId, provinceId};
    }

    // a published product with the given code, as the product pages add it
    static long addProduct(String code) {
        return bean(AdminProductService.class).addProduct(
            SaveProductModel.builder()
                .productName("Product " + code)
                .productCode(code)
                .amount(BigInteger.TEN)
                .originalPrice(BigDecimal.ONE)
                .price(BigDecimal.ONE)
                .currencyId(bean(AdminProductCurrencyService.class).getDefaultCurrency().getId())
                .status("PUBLISHED")
                .build()
        );
    }
}
