// Sellers: a user is made a shop's seller, listed, shown, given another commission and removed;
// the seller's monthly commissions are summed by year and month and paid; the seller's customers.
package org.mideto.ecommerce.test.shops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.createUser;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ecommerce.test.shops.ShopTestData.errors;
import static org.mideto.ecommerce.test.shops.ShopTestData.items;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.repo.AdminShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopSellerCustomerService;
import org.mideto.ecommerce.admin.service.AdminShopSellerService;
import org.mideto.ecommerce.model.ShopSellerCustomerModel;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.repo.AdminUserRoleRepository;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.entity.UserRoleId;

class AdminShopSellerTest {

    @Test
    void addListShowUpdateAndRemoveSeller() {
        long shopId = createShop();
        User user = createUser();
        String sellers = "/api/v1/shops/" + shopId + "/sellers";
        assertEquals(
            204,
            AdminHostHttp.post(
                sellers + "/add",
                Map.of("username", user.getUsername(), "commissionPercent", 5)
            ).statusCode()
        );

        List<Map<String, Object>> listed = items(
            "/api/v1/sellers?shopId=" + shopId + "&keyword=" + user.getUsername()
        );
        assertEquals(1, listed.size());
        assertEquals(user.getId(), ((Number) listed.get(0).get("userId")).longValue());
        assertEquals(5.0, ((Number) listed.get(0).get("commissionPercent")).doubleValue());
        UserRoleId sellerRole = new UserRoleId(
            bean(AdminUserRoleService.class).getRoleIdByName("seller"),
            user.getId()
        );
        assertNotNull(bean(AdminUserRoleRepository.class).findById(sellerRole));

        assertEquals(
            204,
            AdminHostHttp.put(
                sellers + "/" + user.getId(),
                Map.of("commissionPercent", 7.5)
            ).statusCode()
        );
        AdminShopSellerService sellerService = bean(AdminShopSellerService.class);
        assertEquals(
            0,
            new BigDecimal("7.5").compareTo(
                sellerService.getShopSellerByShopIdAndUserId(shopId, user.getId()).getCommissionPercent()
            )
        );
        HttpResponse<String> page = AdminHostHttp.get(
            "/shops/" + shopId + "/sellers/" + user.getUsername()
        );
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains(user.getDisplayName()), page.body());
        assertTrue(page.body().contains("7.50"), page.body());

        assertEquals(204, AdminHostHttp.delete(sellers + "/" + user.getId()).statusCode());
        assertNull(sellerService.getShopSellerByShopIdAndUserId(shopId, user.getId()));
        assertNull(bean(AdminUserRoleRepository.class).findById(sellerRole));
        assertEquals(0, items("/api/v1/sellers?shopId=" + shopId).size());
    }

    @Test
    void aSellerOfTwoShopsKeepsTheSellerRoleUntilRemovedFromBoth() {
        long shopId = createShop();
        long otherShopId = createShop();
        User user = createUser();
        for (long id : List.of(shopId, otherShopId)) {
            AdminHostHttp.post("/api/v1/shops/" + id + "/sellers/add", Map.of("username", user.getUsername()));
        }
        UserRoleId sellerRole = new UserRoleId(
            bean(AdminUserRoleService.class).getRoleIdByName("seller"),
            user.getId()
        );
        AdminHostHttp.delete("/api/v1/shops/" + shopId + "/sellers/" + user.getId());
        assertNotNull(bean(AdminUserRoleRepository.class).findById(sellerRole));
        AdminHostHttp.delete("/api/v1/shops/" + otherShopId + "/sellers/" + user.getId());
        assertNull(bean(AdminUserRoleRepository.class).findById(sellerRole));
    }

    @Test
    void sellerRulesRejectBadInputUnknownShopAndNonSeller() {
        long shopId = createShop();
        String sellers = "/api/v1/shops/" + shopId + "/sellers";
        Map<String, Object> errors = errors(
            AdminHostHttp.post(
                sellers + "/add",
                Map.of("username", unique("nobody"), "commissionPercent", 150)
            ),
            400
        );
        assertEquals("notFound", errors.get("username"));
        assertEquals("invalid", errors.get("commissionPercent"));

        User user = createUser();
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.post(
                    "/api/v1/shops/" + (shopId + 100000) + "/sellers/add",
                    Map.of("username", user.getUsername())
                ),
                404
            ).get("shop")
        );
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.put(sellers + "/" + user.getId(), Map.of("commissionPercent", 1)),
                404
            ).get("shopSeller")
        );
    }

    @Test
    void commissionsAreSummedByYearAndMonthAndTheirStatusPaysTheBalance() {
        long shopId = createShop();
        User user = createUser();
        String sellers = "/api/v1/shops/" + shopId + "/sellers";
        AdminHostHttp.post(sellers + "/add", Map.of("username", user.getUsername()));
        long usdId = bean(AdminProductCurrencyService.class).getCurrencyByIsoCode("USD").getId();

        // as the seller commission appenders store them when orders are paid
        addPaidCommission(shopId, user.getId(), 1, usdId, "12.5", LocalDateTime.of(2024, 3, 10, 9, 0));
        addPaidCommission(shopId, user.getId(), 2, usdId, "2.5", LocalDateTime.of(2024, 4, 1, 9, 0));
        addPaidCommission(shopId, user.getId(), 3, usdId, "1", LocalDateTime.of(2023, 4, 1, 9, 0));

        String commissions = sellers + "/" + user.getId() + "/commissions";
        List<Map<String, Object>> years = ShopTestData.jsonList(
            commissions + "/year-list?currencyId=" + usdId
        );
        assertEquals(2, years.size());
        assertEquals(2024, years.get(0).get("year"));
        assertEquals("15.00", years.get(0).get("formattedTotalCommission"));
        assertEquals(2023, years.get(1).get("year"));
        assertEquals("1.00", years.get(1).get("formattedTotalCommission"));

        List<Map<String, Object>> months = ShopTestData.jsonList(commissions + "/2024?currencyId=" + usdId);
        assertEquals(2, months.size());
        assertEquals(4, months.get(0).get("month"));
        assertEquals("2.50", months.get(0).get("formattedTotalCommission"));
        assertEquals(3, months.get(1).get("month"));
        assertEquals("12.50", months.get(1).get("formattedTotalCommission"));
        assertEquals("UNPAID", months.get(1).get("status"));
        assertEquals(16.0, totalBalance(shopId, user));

        Map<String, Object> paid = Map.of("currencyId", usdId, "status", "PAID");
        assertEquals(204, AdminHostHttp.put(commissions + "/2024/3/status", paid).statusCode());
        months = ShopTestData.jsonList(commissions + "/2024?currencyId=" + usdId);
        assertEquals("PAID", months.get(1).get("status"));
        assertEquals("UNPAID", months.get(0).get("status"));
        assertEquals(3.5, totalBalance(shopId, user));

        // paying twice takes nothing more; going back to unpaid gives the amount back
        assertEquals(204, AdminHostHttp.put(commissions + "/2024/3/status", paid).statusCode());
        assertEquals(3.5, totalBalance(shopId, user));
        assertEquals(
            204,
            AdminHostHttp.put(
                commissions + "/2024/3/status",
                Map.of("currencyId", usdId, "status", "UNPAID")
            ).statusCode()
        );
        assertEquals(16.0, totalBalance(shopId, user));
    }

    @Test
    void addListUpdateAndDeleteSellerCustomers() {
        long shopId = createShop();
        User seller = createUser();
        User customer = createUser();
        String customers = "/api/v1/shops/" + shopId + "/sellers/" + seller.getId() + "/customers";
        assertEquals(
            204,
            AdminHostHttp.post(
                customers + "/add",
                Map.of("username", customer.getUsername(), "commissionPercent", 3)
            ).statusCode()
        );

        List<Map<String, Object>> listed = items(customers + "?keyword=" + customer.getUsername());
        assertEquals(1, listed.size());
        assertEquals(customer.getId(), ShopTestData.id(listed.get(0)));
        assertEquals(3.0, ((Number) listed.get(0).get("commissionPercent")).doubleValue());
        assertEquals("0.00", listed.get(0).get("formattedThisMonthCommissionAmount"));
        assertNotNull(
            bean(AdminUserRoleRepository.class).findById(
                new UserRoleId(
                    bean(AdminUserRoleService.class).getRoleIdByName("seller"),
                    seller.getId()
                )
            )
        );

        long linkedAt = 1_700_000_000_000L;
        assertEquals(
            204,
            AdminHostHttp.put(
                customers + "/" + customer.getId(),
                Map.of("commissionPercent", 4, "linkedAt", linkedAt)
            ).statusCode()
        );
        AdminShopSellerCustomerService customerService = bean(AdminShopSellerCustomerService.class);
        ShopSellerCustomerModel stored =
            customerService.getShopSellerCustomerById(shopId, seller.getId(), customer.getId());
        assertEquals(0, new BigDecimal("4").compareTo(stored.getCommissionPercent()));
        assertEquals(linkedAt, stored.getLinkedAt());

        Map<String, Object> errors = errors(
            AdminHostHttp.post(
                customers + "/add",
                Map.of("username", unique("nobody"), "commissionPercent", -1, "linkedAt", -1)
            ),
            400
        );
        assertEquals("notFound", errors.get("username"));
        assertEquals("invalid", errors.get("commissionPercent"));
        assertEquals("invalid", errors.get("linkedAt"));
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.post(
                    "/api/v1/shops/" + shopId + "/sellers/" + (seller.getId() + 100000) + "/customers/add",
                    Map.of("username", customer.getUsername())
                ),
                404
            ).get("seller")
        );
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.put(customers + "/" + seller.getId(), Map.of("commissionPercent", 1)),
                404
            ).get("shopSellerCustomer")
        );

        assertEquals(204, AdminHostHttp.delete(customers + "/" + customer.getId()).statusCode());
        assertNull(customerService.getShopSellerCustomerById(shopId, seller.getId(), customer.getId()));
        assertEquals(0, items(customers).size());
    }

    private static void addPaidCommission(
        long shopId,
        long userId,
        long orderId,
        long currencyId,
        String amount,
        LocalDateTime issueAt
    ) {
        bean(AdminShopSellerMonthlyCommissionTransactionalRepository.class)
            .updateSellerMonthlyCommission(
                UpdateSellerMonthlyCommissionModel.builder()
                    .shopId(shopId)
                    .userId(userId)
                    .orderId(orderId)
                    .orderHistoryId(orderId)
                    .orderStatus("PAID")
                    .fromSourceType("ORDER")
                    .currencyId(currencyId)
                    .commissionAmount(new BigDecimal(amount))
                    .issueAt(issueAt)
                    .now(LocalDateTime.now())
                    .build()
            );
    }

    // the seller's balance in the default currency, as the seller list shows it
    private static double totalBalance(long shopId, User user) {
        return ((Number) items("/api/v1/sellers?shopId=" + shopId + "&keyword=" + user.getUsername())
            .get(0)
            .get("totalBalance")).doubleValue();
    }
}
