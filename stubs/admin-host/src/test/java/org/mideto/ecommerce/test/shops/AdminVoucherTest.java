// Vouchers: a shop's voucher is added, listed, searched, shown, edited, given targets, its usage
// histories listed and it is deleted through the admin API and pages; the rules that reject bad input.
package org.mideto.ecommerce.test.shops;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import org.mideto.ecommerce.admin.repo.AdminVoucherUsageTransactionalRepository;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.entity.User;

class AdminVoucherTest {

    @Test
    void addListEditTargetUsageHistoriesAndDeleteVoucher() {
        long shopId = createShop();
        String code = unique("TV").toUpperCase();
        Map<String, Object> voucher = voucherRequest(shopId, code);
        long voucherId = id(AdminHostHttp.post("/api/v1/vouchers/add", voucher), "createdId");

        List<Map<String, Object>> listed = items("/api/v1/vouchers?shopId=" + shopId);
        assertEquals(1, listed.size());
        Map<String, Object> item = listed.get(0);
        assertEquals(voucherId, id(item));
        assertEquals(code, item.get("code"));
        assertEquals("10.00", item.get("formattedDiscountAmount"));
        assertEquals("50.00", item.get("formattedMinAmountToDiscount"));
        assertEquals("USD", ((Map<?, ?>) item.get("forCurrency")).get("isoCode"));
        assertEquals(voucherId, id(items("/api/v1/vouchers?keyword=" + code).get(0)));
        assertEquals(voucherId, id(ShopTestData.jsonList("/api/v1/vouchers/search?keyword=" + code).get(0)));

        voucher.put("displayName", "Voucher " + code + " edited");
        voucher.put("discountPercent", 7);
        voucher.put("voucherType", "FREE_SHIPPING");
        voucher.put("status", "INACTIVATED");
        assertEquals(204, AdminHostHttp.put("/api/v1/vouchers/" + voucherId, voucher).statusCode());
        VoucherModel edited = bean(AdminVoucherService.class).getVoucherById(voucherId);
        assertEquals("Voucher " + code + " edited", edited.getDisplayName());
        assertEquals(0, new BigDecimal("7").compareTo(edited.getDiscountPercent()));
        assertEquals("FREE_SHIPPING", edited.getVoucherType());
        assertEquals("INACTIVATED", edited.getStatus());

        HttpResponse<String> page = AdminHostHttp.get("/vouchers/" + voucherId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("Voucher " + code + " edited"), page.body());
        assertTrue(AdminHostHttp.get("/vouchers/" + voucherId + "/edit").body().contains("Voucher " + code + " edited"));
        assertTrue(
            AdminHostHttp.get("/vouchers/add?shopId=" + shopId).body()
                .contains("name=\"shopId\" value=\"" + shopId + "\"")
        );
        assertTrue(AdminHostHttp.get("/vouchers").body().contains("Add new voucher"));

        User user = createUser();
        String productCode = unique("code");
        ShopTestData.addProduct(productCode);
        String targets = "/api/v1/vouchers/" + voucherId + "/targets";
        assertEquals(
            204,
            AdminHostHttp.post(targets + "/save", Map.of("forUsername", user.getUsername())).statusCode()
        );
        assertEquals(
            204,
            AdminHostHttp.post(targets + "/save", Map.of("forProductCode", productCode)).statusCode()
        );
        assertEquals(2, items(targets).size());
        List<Map<String, Object>> userTargets = items(targets + "?keyword=" + user.getUsername());
        assertEquals(1, userTargets.size());
        assertEquals(user.getUsername(), ((Map<?, ?>) userTargets.get(0).get("forUser")).get("username"));
        assertEquals(
            productCode,
            ((Map<?, ?>) items(targets + "?keyword=" + productCode).get(0).get("forProduct"))
                .get("productCode")
        );
        assertEquals(2, items(targets + "?keyword=" + code).size());
        assertEquals(
            204,
            AdminHostHttp.delete("/api/v1/voucher-targets/" + id(userTargets.get(0))).statusCode()
        );
        assertEquals(1, items(targets).size());

        // usages as the shop-front stores them when orders use the voucher, one then cancelled
        AdminVoucherUsageTransactionalRepository usages =
            bean(AdminVoucherUsageTransactionalRepository.class);
        LocalDateTime now = LocalDateTime.now();
        usages.addVoucherUsage(voucherId, null, user.getId(), 1L, 1, new BigDecimal("5"), now);
        usages.addVoucherUsage(0L, code, user.getId(), 2L, 1, new BigDecimal("6.5"), now);
        usages.cancelVoucherUsageIfExists(user.getId(), 2L, now);
        String histories = "/api/v1/vouchers/" + voucherId + "/usage-histories";
        assertEquals(2, items(histories).size());
        List<Map<String, Object>> used = items(histories + "?status=USED");
        assertEquals(1, used.size());
        assertEquals(1, ((Number) used.get(0).get("orderId")).longValue());
        assertEquals("5.00 USD", used.get(0).get("formattedDiscountAmount"));
        assertEquals(user.getUsername(), ((Map<?, ?>) used.get(0).get("user")).get("username"));
        List<Map<String, Object>> cancelled = items(histories + "?status=CANCELLED");
        assertEquals(1, cancelled.size());
        assertEquals(2, ((Number) cancelled.get(0).get("userUsedQuantity")).longValue());

        assertEquals(204, AdminHostHttp.delete("/api/v1/vouchers/" + voucherId).statusCode());
        assertNull(bean(AdminVoucherService.class).getVoucherById(voucherId));
        assertEquals(0, items(targets).size());
        assertEquals(404, AdminHostHttp.get("/vouchers/" + voucherId).statusCode());
    }

    @Test
    void voucherRulesRejectBadInputAndUnknownVouchersAndTargets() {
        Map<String, Object> bad = new HashMap<>();
        bad.put("code", "");
        bad.put("displayName", " ");
        bad.put("discountAmount", -1);
        bad.put("discountPercent", 101);
        bad.put("quantity", -1);
        bad.put("validFrom", 2000);
        bad.put("expiredAt", 1000);
        Map<String, Object> errors = errors(AdminHostHttp.post("/api/v1/vouchers/add", bad), 400);
        assertEquals("required", errors.get("addVoucherCode"));
        assertEquals("required", errors.get("addVoucherDisplayName"));
        assertEquals("invalid", errors.get("addVoucherDiscountAmount"));
        assertEquals("invalid", errors.get("addVoucherDiscountPercent"));
        assertEquals("invalid", errors.get("addVoucherQuantity"));
        assertEquals("invalid", errors.get("addVoucherExpiredAt"));

        long shopId = createShop();
        long voucherId = id(
            AdminHostHttp.post("/api/v1/vouchers/add", voucherRequest(shopId, unique("TV"))),
            "createdId"
        );
        bad.put("code", "X");
        bad.put("displayName", "X");
        assertEquals(
            "invalid",
            errors(AdminHostHttp.put("/api/v1/vouchers/" + voucherId, bad), 400)
                .get("editVoucherDiscountPercent")
        );
        long unknownId = voucherId + 100000;
        assertEquals(
            "noFound",
            errors(AdminHostHttp.put("/api/v1/vouchers/" + unknownId, voucherRequest(shopId, "X")), 404)
                .get("voucher")
        );
        assertEquals(404, AdminHostHttp.delete("/api/v1/vouchers/" + unknownId).statusCode());
        assertEquals(
            "notFound",
            errors(AdminHostHttp.post("/api/v1/vouchers/" + unknownId + "/targets/save", Map.of()), 404)
                .get("voucher")
        );
        Map<String, Object> targetErrors = errors(
            AdminHostHttp.post(
                "/api/v1/vouchers/" + voucherId + "/targets/save",
                Map.of(
                    "forUsername", unique("nobody"),
                    "forProductCode", unique("nocode"),
                    "forProductCategoryName", unique("nocategory")
                )
            ),
            400
        );
        assertEquals("notFound", targetErrors.get("forUsername"));
        assertEquals("notFound", targetErrors.get("forProductCode"));
        assertEquals("notFound", targetErrors.get("forProductCategoryName"));
    }

    private static Map<String, Object> voucherRequest(long shopId, String code) {
        Map<String, Object> request = new HashMap<>();
        request.put("code", code);
        request.put("displayName", "Voucher " + code);
        request.put("shopId", shopId);
        request.put("discountAmount", 10);
        request.put("discountPercent", 5);
        request.put("maxDiscountAmount", 20);
        request.put("minAmountToDiscount", 50);
        request.put("forCurrencyId", bean(AdminProductCurrencyService.class).getCurrencyByIsoCode("USD").getId());
        request.put("quantity", 100);
        request.put("quantityPerUser", 2);
        request.put("commissionPercent", 1);
        request.put("voucherType", "DISCOUNT");
        request.put("status", "ACTIVATED");
        request.put("validFrom", 1_700_000_000_000L);
        request.put("expiredAt", 1_900_000_000_000L);
        return request;
    }
}
