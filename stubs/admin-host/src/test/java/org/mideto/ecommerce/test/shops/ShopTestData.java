// Test support for the shop, seller, agency, voucher and affiliate token jobs of the admin host:
// unique data, users of the host's user table, shops added through the API, JSON reading.
package org.mideto.ecommerce.test.shops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.host.AdminHostTestStarter;
import org.mideto.ezyplatform.admin.repo.AdminUserRepository;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.entity.UserStatus;

final class ShopTestData {

    private ShopTestData() {}

    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    static <T> T bean(Class<T> type) {
        return AdminHostTestStarter.bean(type);
    }

    // a user of the host's user table, as the host has them
    static User createUser(String prefix) {
        String username = unique(prefix);
        LocalDateTime now = LocalDateTime.now();
        User user = new User();
        user.setUuid(UUID.randomUUID().toString());
        user.setUsername(username);
        user.setDisplayName("User " + username);
        user.setPhone("09" + Math.abs(username.hashCode() % 100000000));
        user.setStatus(UserStatus.ACTIVATED);
        user.setCreatedAt(now);
        user.setUpdatedAt(now);
        bean(AdminUserRepository.class).save(user);
        return user;
    }

    // adds an activated shop through the API and answers its id
    static long addShop(String name) {
        return id(
            AdminHostHttp.post(
                "/api/v1/shops/add",
                Map.of("shopName", name, "shopStatus", "ACTIVATED")
            ),
            "addedId"
        );
    }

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

    // waits up to 10 s for what a background appender does
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
