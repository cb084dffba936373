// Test support for the currency, country, bank, invoice, QR code and event handler jobs of the admin host:
// unique names, the running host's beans, ids and JSON lists from its answers, page text, setting restore.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.model.SaveOrderModel;
import org.mideto.ecommerce.model.SaveOrderProductModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.host.AdminHostTestStarter;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

final class GeoTestData {

    private GeoTestData() {}

    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
    }

    static <T> T bean(Class<T> type) {
        return AdminHostTestStarter.bean(type);
    }

    // the id in an {"addedId": ..} or {"createdId": ..} answer
    static long newId(HttpResponse<String> response) {
        assertEquals(200, response.statusCode(), response.body());
        Map<String, Object> body = AdminHostHttp.jsonMap(response);
        Object id = body.containsKey("addedId") ? body.get("addedId") : body.get("createdId");
        return ((Number) id).longValue();
    }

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

    static long createShop() {
        return newId(
            AdminHostHttp.post(
                "/api/v1/shops/add",
                Map.of("shopName", unique("geo-shop-"), "shopStatus", "ACTIVATED")
            )
        );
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
        return newId(AdminHostHttp.post("/api/v1/products/add", request));
    }

    // a user's order of `amount` items of a product, as the shop-front stores it
    static long createOrder(long userId, long productId, BigDecimal price, int amount) {
        return bean(AdminOrderService.class).createOrder(
            SaveOrderModel.builder()
                .creatorUserId(userId)
                .currencyId(bean(AdminProductCurrencyService.class).getDefaultCurrency().getId())
                .totalProducts(BigInteger.ONE)
                .totalProductAmount(BigInteger.valueOf(amount))
                .totalAmountMoney(price.multiply(BigDecimal.valueOf(amount)))
                .paymentServiceCode("bank_transfer")
                .products(
                    List.of(
                        SaveOrderProductModel.builder()
                            .productId(productId)
                            .amount(BigInteger.valueOf(amount))
                            .price(price)
                            .build()
                    )
                )
                .status(OrderStatus.WAITING_FOR_CONFIRMATION.toString())
                .build()
        );
    }
}
