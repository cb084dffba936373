// Affiliate tokens: a shop's affiliate token is added, listed, shown, edited, given targets, its
// usage histories listed and it is deleted through the admin API and pages; the rules behind them.
package org.mideto.ecommerce.test.shops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.createUser;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ecommerce.test.shops.ShopTestData.errors;
import static org.mideto.ecommerce.test.shops.ShopTestData.id;
import static org.mideto.ecommerce.test.shops.ShopTestData.items;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUsageTransactionalRepository;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.host.AdminHostSignIn;
import org.mideto.ezyplatform.entity.User;

class AdminAffiliateTokenTest {

    @Test
    void addListEditTargetUsageHistoriesAndDeleteAffiliateToken() {
        long shopId = createShop();
        User affiliateUser = createUser();
        String token = unique("taff");
        Map<String, Object> request = tokenRequest(shopId, token, affiliateUser.getId());
        long tokenId = id(AdminHostHttp.post("/api/v1/affiliate-tokens/add", request), "createdId");

        List<Map<String, Object>> listed = items("/api/v1/affiliate-tokens?shopId=" + shopId);
        assertEquals(1, listed.size());
        Map<String, Object> item = listed.get(0);
        assertEquals(tokenId, id(item));
        assertEquals(token, item.get("affiliateToken"));
        assertEquals(AdminHostSignIn.ADMIN_USERNAME, ((Map<?, ?>) item.get("creatorAdmin")).get("username"));
        assertEquals(affiliateUser.getUsername(), ((Map<?, ?>) item.get("affiliateUser")).get("username"));
        assertEquals(3.0, ((Number) item.get("commissionPercent")).doubleValue());
        assertEquals(tokenId, id(items("/api/v1/affiliate-tokens?keyword=" + token).get(0)));

        request.put("affiliateToken", token + "b");
        request.put("limited", false);
        request.put("commissionPercent", null);
        request.put("commissionAmount", 2.5);
        request.put("status", "INACTIVATED");
        assertEquals(204, AdminHostHttp.put("/api/v1/affiliate-tokens/" + tokenId, request).statusCode());
        AffiliateTokenModel edited = bean(AdminAffiliateTokenService.class).getAffiliateTokenById(tokenId);
        assertEquals(token + "b", edited.getAffiliateToken());
        assertFalse(edited.isLimited());
        assertEquals(0, new BigDecimal("2.5").compareTo(edited.getCommissionAmount()));
        assertEquals("INACTIVATED", edited.getStatus());
        assertEquals(
            "2.50 USD",
            items("/api/v1/affiliate-tokens?shopId=" + shopId).get(0)
                .get("formattedCommissionAmountIncludeIsoCode")
        );

        HttpResponse<String> page = AdminHostHttp.get("/affiliate-tokens/" + tokenId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains(token + "b"), page.body());
        assertTrue(AdminHostHttp.get("/affiliate-tokens/" + tokenId + "/edit").body().contains(token + "b"));
        assertTrue(
            AdminHostHttp.get("/affiliate-tokens/add?shopId=" + shopId).body()
                .contains("name=\"shopId\" value=\"" + shopId + "\"")
        );
        assertTrue(AdminHostHttp.get("/affiliate-tokens").body().contains("Add new affiliate token"));

        User buyer = createUser();
        String productCode = unique("code");
        ShopTestData.addProduct(productCode);
        String targets = "/api/v1/affiliate-tokens/" + tokenId + "/targets";
        assertEquals(
            204,
            AdminHostHttp.post(targets + "/save", Map.of("forUsername", buyer.getUsername())).statusCode()
        );
        assertEquals(
            204,
            AdminHostHttp.post(targets + "/save", Map.of("forProductCode", productCode)).statusCode()
        );
        List<Map<String, Object>> buyerTargets = items(targets + "?keyword=" + buyer.getUsername());
        assertEquals(1, buyerTargets.size());
        assertEquals(buyer.getUsername(), ((Map<?, ?>) buyerTargets.get(0).get("forUser")).get("username"));
        assertEquals(2, items(targets + "?keyword=" + token + "b").size());
        assertEquals(
            204,
            AdminHostHttp.delete("/api/v1/affiliate-token-targets/" + id(buyerTargets.get(0))).statusCode()
        );
        assertEquals(1, items(targets).size());

        // usages as the shop-front stores them when orders carry the token, one then cancelled
        AdminAffiliateTokenUsageTransactionalRepository usages =
            bean(AdminAffiliateTokenUsageTransactionalRepository.class);
        LocalDateTime now = LocalDateTime.now();
        usages.addAffiliateTokenUsageIfAvailable(tokenId, null, buyer.getId(), 1L, 1, new BigDecimal("4"), now);
        usages.addAffiliateTokenUsageIfAvailable(0L, token + "b", buyer.getId(), 2L, 1, BigDecimal.ONE, now);
        usages.cancelAffiliateTokenUsageIfExists(buyer.getId(), 2L, now);
        String histories = "/api/v1/affiliate-tokens/" + tokenId + "/usage-histories";
        assertEquals(2, items(histories).size());
        List<Map<String, Object>> used = items(histories + "?status=USED");
        assertEquals(1, used.size());
        assertEquals(1, ((Number) used.get(0).get("orderId")).longValue());
        assertEquals("4.00 USD", used.get(0).get("formattedDiscountAmount"));
        assertEquals(buyer.getUsername(), ((Map<?, ?>) used.get(0).get("user")).get("username"));
        List<Map<String, Object>> cancelled = items(histories + "?status=CANCELLED");
        assertEquals(1, cancelled.size());
        assertEquals(2, ((Number) cancelled.get(0).get("orderId")).longValue());

        assertEquals(204, AdminHostHttp.delete("/api/v1/affiliate-tokens/" + tokenId).statusCode());
        assertNull(bean(AdminAffiliateTokenService.class).getAffiliateTokenById(tokenId));
        assertEquals(0, items(targets).size());
        assertEquals(404, AdminHostHttp.get("/affiliate-tokens/" + tokenId).statusCode());
    }

    @Test
    void limitedTokenIsUsedOncePerUserAndBadInputIsRejected() {
        long shopId = createShop();
        String token = unique("taff");
        long tokenId = id(
            AdminHostHttp.post("/api/v1/affiliate-tokens/add", tokenRequest(shopId, token, 0)),
            "createdId"
        );
        User buyer = createUser();
        AdminAffiliateTokenUsageTransactionalRepository usages =
            bean(AdminAffiliateTokenUsageTransactionalRepository.class);
        LocalDateTime now = LocalDateTime.now();
        usages.addAffiliateTokenUsageIfAvailable(tokenId, null, buyer.getId(), 1L, 1, BigDecimal.ONE, now);
        usages.addAffiliateTokenUsageIfAvailable(tokenId, null, buyer.getId(), 2L, 1, BigDecimal.ONE, now);
        String histories = "/api/v1/affiliate-tokens/" + tokenId + "/usage-histories";
        assertEquals(1, items(histories).size());
        usages.cancelAffiliateTokenUsageIfExists(buyer.getId(), 1L, now);
        usages.addAffiliateTokenUsageIfAvailable(tokenId, null, buyer.getId(), 3L, 1, BigDecimal.ONE, now);
        assertEquals(1, items(histories + "?status=USED").size());
        assertEquals(1, items(histories + "?status=CANCELLED").size());

        Map<String, Object> bad = new HashMap<>();
        bad.put("commissionPercent", 101);
        bad.put("commissionAmount", -1);
        bad.put("quantity", -1);
        bad.put("quantityPerUser", -1);
        bad.put("validFrom", 2000);
        bad.put("expiredAt", 1000);
        Map<String, Object> errors = errors(AdminHostHttp.post("/api/v1/affiliate-tokens/add", bad), 400);
        assertEquals("invalid", errors.get("commissionPercent"));
        assertEquals("invalid", errors.get("commissionAmount"));
        assertEquals("invalid", errors.get("quantity"));
        assertEquals("invalid", errors.get("quantityPerUser"));
        assertEquals("invalid", errors.get("expiredAt"));
        long unknownId = tokenId + 100000;
        assertEquals(
            "noFound",
            errors(AdminHostHttp.put("/api/v1/affiliate-tokens/" + unknownId, Map.of()), 404)
                .get("affiliateToken")
        );
        assertEquals(404, AdminHostHttp.delete("/api/v1/affiliate-tokens/" + unknownId).statusCode());
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.post("/api/v1/affiliate-tokens/" + unknownId + "/targets/save", Map.of()),
                404
            ).get("affiliateToken")
        );
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.post(
                    "/api/v1/affiliate-tokens/" + tokenId + "/targets/save",
                    Map.of("forUsername", unique("nobody"))
                ),
                400
            ).get("forUsername")
        );
    }

    private static Map<String, Object> tokenRequest(long shopId, String token, long affiliateUserId) {
        Map<String, Object> request = new HashMap<>();
        request.put("affiliateToken", token);
        request.put("categoryName", "partners");
        request.put("shopId", shopId);
        request.put("limited", true);
        request.put("quantity", 10);
        request.put("quantityPerUser", 1);
        request.put("forCurrencyId", bean(AdminProductCurrencyService.class).getCurrencyByIsoCode("USD").getId());
        request.put("commissionPercent", 3);
        request.put("affiliateUserId", affiliateUserId);
        request.put("affiliateTokenType", "COMMISSION");
        request.put("status", "ACTIVATED");
        request.put("validFrom", 1_700_000_000_000L);
        request.put("expiredAt", 1_900_000_000_000L);
        return request;
    }
}
