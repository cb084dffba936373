// Shops: a shop is added with its company details and tax, found, shown, edited, made the default
// and deleted through the admin API and pages; its branches, bank accounts and warehouses likewise.
package org.mideto.ecommerce.test.shops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ecommerce.test.orders.OrderTestData.waitUntil;
import static org.mideto.ecommerce.test.shops.ShopTestData.errors;
import static org.mideto.ecommerce.test.shops.ShopTestData.id;
import static org.mideto.ecommerce.test.shops.ShopTestData.items;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.admin.service.AdminShopBranchDetailsService;
import org.mideto.ecommerce.admin.service.AdminShopBranchService;
import org.mideto.ecommerce.admin.service.AdminShopDetailsService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminShopTaxSettingService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminShopTest {

    @Test
    void addFindShowEditSetDefaultAndDeleteShop() {
        String name = unique("tshop-");
        Map<String, Object> add = new HashMap<>();
        add.put("shopName", name);
        add.put("shopStatus", "ACTIVATED");
        add.put("companyName", "Company " + name);
        add.put("companyEmail", name + "@test.local");
        add.put("taxPercent", 8.5);
        long shopId = id(AdminHostHttp.post("/api/v1/shops/add", add), "addedId");

        AdminShopService shopService = bean(AdminShopService.class);
        ShopModel shop = shopService.getShopById(shopId);
        assertEquals(name, shop.getName());
        assertEquals("ACTIVATED", shop.getStatus());
        assertTrue(shop.getCreatedByAdminId() > 0);
        assertEquals(
            "Company " + name,
            bean(AdminShopDetailsService.class).getShopDetailsByShopId(shopId).getCompanyName()
        );
        AdminShopTaxSettingService taxService = bean(AdminShopTaxSettingService.class);
        assertEquals(0, new BigDecimal("8.5").compareTo(taxService.getTaxPercentByShopId(shopId)));

        // the keyword list reads the index that the shop index appender keeps
        waitUntil("shop listed", () -> findById(items("/api/v1/shops?keyword=" + name), shopId) != null);
        Map<String, Object> listed = findById(items("/api/v1/shops?keyword=" + name), shopId);
        assertEquals(name, listed.get("name"));
        assertEquals(8.5, ((Number) listed.get("taxPercent")).doubleValue());
        assertEquals(
            name,
            ShopTestData.jsonList("/api/v1/shops/search?keyword=" + name.substring(6)).get(0).get("name")
        );

        HttpResponse<String> page = AdminHostHttp.get("/shops/" + shopId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("Company " + name), page.body());
        assertTrue(page.body().contains("8.50"), page.body());
        assertTrue(AdminHostHttp.get("/shops/" + shopId + "/edit").body().contains("Edit " + name));
        assertTrue(
            AdminHostHttp.get("/shops").body()
                .contains("/shops/" + bean(AdminEcommerceSettingService.class).getDefaultShopId() + "\"")
        );
        assertTrue(AdminHostHttp.get("/shops/add").body().contains(">ACTIVATED</option>"));

        String newName = name + "-b";
        Map<String, Object> edit = new HashMap<>(add);
        edit.put("shopName", newName);
        edit.put("shopStatus", "INACTIVATED");
        edit.put("companyName", "Other " + name);
        edit.put("taxPercent", 10);
        assertEquals(204, AdminHostHttp.put("/api/v1/shops/" + shopId, edit).statusCode());
        shop = shopService.getShopById(shopId);
        assertEquals(newName, shop.getName());
        assertEquals("INACTIVATED", shop.getStatus());
        assertEquals(
            "Other " + name,
            bean(AdminShopDetailsService.class).getShopDetailsByShopId(shopId).getCompanyName()
        );
        assertEquals(0, BigDecimal.TEN.compareTo(taxService.getTaxPercentByShopId(shopId)));

        AdminEcommerceSettingService settingService = bean(AdminEcommerceSettingService.class);
        long previousDefaultShopId = settingService.getDefaultShopId();
        try {
            assertEquals(
                204,
                AdminHostHttp.put("/api/v1/shops/" + shopId + "/set-as-default", null).statusCode()
            );
            assertEquals(shopId, settingService.getDefaultShopId());
        } finally {
            AdminHostHttp.put("/api/v1/shops/" + previousDefaultShopId + "/set-as-default", null);
        }

        assertEquals(204, AdminHostHttp.delete("/api/v1/shops/" + shopId).statusCode());
        assertNull(shopService.getShopById(shopId));
        assertNull(bean(AdminShopDetailsService.class).getShopDetailsByShopId(shopId));
        assertEquals(404, AdminHostHttp.get("/shops/" + shopId).statusCode());
    }

    @Test
    void shopRulesRejectBadInputAndUnknownShop() {
        Map<String, Object> bad = new HashMap<>();
        bad.put("shopName", "");
        bad.put("shopStatus", "ACTIVATED");
        bad.put("companyEmail", "not-an-email");
        bad.put("taxPercent", 101);
        Map<String, Object> errors = errors(AdminHostHttp.post("/api/v1/shops/add", bad), 400);
        assertEquals("required", errors.get("addShopName"));
        assertEquals("required", errors.get("addCompanyEmail"));
        assertEquals("invalid", errors.get("addShopTaxPercent"));

        long shopId = createShop();
        String name = bean(AdminShopService.class).getShopById(shopId).getName();
        long otherShopId = createShop();
        Map<String, Object> sameName = Map.of("shopName", name, "shopStatus", "ACTIVATED");
        assertEquals(
            "duplicated",
            errors(AdminHostHttp.post("/api/v1/shops/add", sameName), 400).get("addShopName")
        );
        assertEquals(
            "duplicated",
            errors(AdminHostHttp.put("/api/v1/shops/" + otherShopId, sameName), 400).get("addShopName")
        );
        assertEquals(204, AdminHostHttp.put("/api/v1/shops/" + shopId, sameName).statusCode());
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.put(
                    "/api/v1/shops/" + (otherShopId + 100000),
                    Map.of("shopName", unique("tshop-"), "shopStatus", "ACTIVATED")
                ),
                404
            ).get("shop")
        );
    }

    @Test
    void addEditSearchSetHeadquartersAndDeleteBranches() {
        long shopId = createShop();
        String cityName = unique("City ");
        long[] place = ShopTestData.addProvince(cityName);
        String branchName = unique("Branch ");
        Map<String, Object> branch = branchRequest(branchName, place);
        branch.put("headquarters", true);
        branch.put("warehouse", true);
        String branches = "/api/v1/shops/" + shopId + "/branches";
        long branchId = id(AdminHostHttp.post(branches + "/add", branch), "addedId");

        AdminShopBranchService branchService = bean(AdminShopBranchService.class);
        ShopBranchModel stored = branchService.getBranchById(branchId);
        assertEquals(shopId, stored.getShopId());
        assertEquals(branchName, stored.getBranchName());
        assertEquals(cityName, stored.getCityName());
        AdminShopService shopService = bean(AdminShopService.class);
        assertEquals(branchId, shopService.getShopById(shopId).getHeadquartersId());
        long warehouseId = bean(AdminShopBranchDetailsService.class)
            .getShopBranchDetailsByShopBranchId(branchId)
            .getWarehouseId();
        AdminShopWarehouseService warehouseService = bean(AdminShopWarehouseService.class);
        assertEquals(branchName, warehouseService.getWarehouseById(warehouseId).getDisplayName());

        // a province that is not there gives the city name "unknown"
        String secondName = branchName + " two";
        long secondId = id(
            AdminHostHttp.post(
                branches + "/add",
                branchRequest(secondName, new long[] {place[0], place[1] + 100000})
            ),
            "addedId"
        );
        assertEquals("unknown", branchService.getBranchById(secondId).getCityName());
        List<Map<String, Object>> found = ShopTestData.jsonList(
            "/api/v1/shop-branches/search?shopId=" + shopId + "&keyword=" + branchName.substring(7)
        );
        assertEquals(2, found.size());
        assertEquals(1, ShopTestData.jsonList(
            "/api/v1/shop-branches/suggest?keyword=" + secondName.replace(' ', '+')
        ).size());

        assertEquals(
            204,
            AdminHostHttp.put(branches + "/" + secondId + "/set-as-headquarters", null).statusCode()
        );
        assertEquals(secondId, shopService.getShopById(shopId).getHeadquartersId());

        Map<String, Object> edit = branchRequest(branchName + " edited", place);
        edit.put("warehouse", true);
        assertEquals(204, AdminHostHttp.put(branches + "/" + branchId, edit).statusCode());
        assertEquals(branchName + " edited", branchService.getBranchById(branchId).getBranchName());
        assertEquals(
            branchName + " edited",
            warehouseService.getWarehouseById(warehouseId).getDisplayName()
        );

        HttpResponse<String> page = AdminHostHttp.get("/shops/" + shopId + "/branches/" + branchId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains(branchName + " edited"), page.body());
        assertTrue(
            AdminHostHttp.get("/shops/" + shopId + "/branches/" + branchId + "/edit").body()
                .contains(branchName + " edited")
        );
        assertTrue(
            AdminHostHttp.get("/shops/" + shopId + "/branches/add").body()
                .contains(shopService.getShopById(shopId).getDisplayName())
        );

        Map<String, Object> errors = errors(
            AdminHostHttp.post(branches + "/add", Map.of("branchName", secondName)),
            400
        );
        assertEquals("duplicated", errors.get("addShopBranchName"));
        assertEquals("required", errors.get("addShopBranchAddress"));
        assertEquals("required", errors.get("addShopBranchProvince"));
        long otherShopId = createShop();
        assertEquals(
            "invalid",
            errors(
                AdminHostHttp.put("/api/v1/shops/" + otherShopId + "/branches/" + branchId, edit),
                400
            ).get("shopId")
        );

        assertEquals(204, AdminHostHttp.delete(branches + "/" + branchId).statusCode());
        assertNull(branchService.getBranchById(branchId));
        assertNull(
            bean(AdminShopBranchDetailsService.class).getShopBranchDetailsByShopBranchId(branchId)
        );
    }

    @Test
    void addEditAndDeleteBankAccounts() {
        long shopId = createShop();
        String bankCode = unique("B");
        long bankId = id(
            AdminHostHttp.post(
                "/api/v1/banks/add",
                Map.of("bankCode", bankCode, "bankName", "Bank " + bankCode, "status", "ACTIVATED")
            ),
            "addedId"
        );
        String accounts = "/api/v1/shops/" + shopId + "/bank-accounts";
        Map<String, Object> account = new HashMap<>();
        account.put("bankId", bankId);
        account.put("bankBranchOfAccount", "Main");
        account.put("accountNumber", "1234567");
        account.put("accountOwnerName", "OWNER A");
        account.put("displayOrder", 1);
        account.put("status", "ACTIVATED");
        assertEquals(204, AdminHostHttp.post(accounts + "/add", account).statusCode());

        AdminShopBankAccountService accountService = bean(AdminShopBankAccountService.class);
        List<ShopBankAccountModel> stored = accountService.getBankAccountsByShopId(shopId);
        assertEquals(1, stored.size());
        long accountId = stored.get(0).getId();
        assertEquals(bankId, stored.get(0).getBankId());
        assertEquals("1234567", stored.get(0).getAccountNumber());

        account.put("accountNumber", "7654321");
        account.put("accountOwnerName", "OWNER B");
        account.put("status", "INACTIVATED");
        assertEquals(204, AdminHostHttp.put(accounts + "/" + accountId, account).statusCode());
        ShopBankAccountModel edited = accountService.getBankAccountById(accountId);
        assertEquals("7654321", edited.getAccountNumber());
        assertEquals("OWNER B", edited.getAccountOwnerName());
        assertEquals("INACTIVATED", edited.getStatus().toString());

        HttpResponse<String> page = AdminHostHttp.get("/shops/" + shopId + "/bank-accounts/" + accountId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("7654321"), page.body());
        assertTrue(page.body().contains("Bank " + bankCode), page.body());
        assertTrue(AdminHostHttp.get("/shops/" + shopId + "/bank-accounts/add").body().contains("Bank " + bankCode));
        assertTrue(
            AdminHostHttp.get("/shops/" + shopId + "/bank-accounts/" + accountId + "/edit").body()
                .contains("7654321")
        );

        Map<String, Object> errors = errors(
            AdminHostHttp.post(accounts + "/add", Map.of("bankId", bankId + 100000)),
            400
        );
        assertEquals("notFound", errors.get("addShopBankId"));
        assertEquals("required", errors.get("addShopBankAccountAccountNumber"));
        assertEquals("required", errors.get("addShopBankAccountAccountOwnerName"));
        long otherShopId = createShop();
        assertEquals(
            "invalid",
            errors(
                AdminHostHttp.delete("/api/v1/shops/" + otherShopId + "/bank-accounts/" + accountId),
                400
            ).get("shopId")
        );

        assertEquals(204, AdminHostHttp.delete(accounts + "/" + accountId).statusCode());
        assertNull(accountService.getBankAccountById(accountId));
    }

    @Test
    void addListEditSetMainAndDeleteWarehouses() {
        long shopId = createShop();
        long[] place = ShopTestData.addProvince(unique("City "));
        String name = unique("Warehouse ");
        Map<String, Object> warehouse = new HashMap<>();
        warehouse.put("displayName", name);
        warehouse.put("email", "wh@test.local");
        warehouse.put("countryId", place[0]);
        warehouse.put("provinceId", place[1]);
        warehouse.put("detailedAddress", "1 Dock Road");
        warehouse.put("status", "ACTIVATED");
        String shopWarehouses = "/api/v1/shops/" + shopId + "/warehouses";
        long warehouseId = id(AdminHostHttp.post(shopWarehouses + "/add", warehouse), "addedId");

        List<Map<String, Object>> ofShop = ShopTestData.jsonList(shopWarehouses);
        assertEquals(1, ofShop.size());
        assertEquals(name, ofShop.get(0).get("displayName"));
        List<Map<String, Object>> listed = items(
            "/api/v1/warehouses?shopId=" + shopId + "&keyword=" + name.substring(10)
        );
        assertEquals(1, listed.size());
        assertTrue(((String) listed.get(0).get("fullAddress")).startsWith("1 Dock Road"));
        assertEquals(0, items("/api/v1/warehouses?shopId=" + shopId + "&status=INACTIVATED").size());

        assertEquals(
            204,
            AdminHostHttp.put(shopWarehouses + "/" + warehouseId + "/set-as-main", null).statusCode()
        );
        assertEquals(warehouseId, bean(AdminShopService.class).getShopById(shopId).getMainWarehouseId());

        warehouse.put("displayName", name + " edited");
        warehouse.put("status", "INACTIVATED");
        assertEquals(204, AdminHostHttp.put(shopWarehouses + "/" + warehouseId, warehouse).statusCode());
        AdminShopWarehouseService warehouseService = bean(AdminShopWarehouseService.class);
        ShopWarehouseModel edited = warehouseService.getWarehouseById(warehouseId);
        assertEquals(name + " edited", edited.getDisplayName());
        assertEquals("INACTIVATED", edited.getStatus().toString());

        HttpResponse<String> page = AdminHostHttp.get("/shops/" + shopId + "/warehouses/" + warehouseId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains(name + " edited"), page.body());
        assertTrue(AdminHostHttp.get("/warehouses/" + warehouseId + "/edit").body().contains(name + " edited"));
        assertTrue(AdminHostHttp.get("/warehouses").body().contains("Add new warehouse"));

        Map<String, Object> errors = errors(
            AdminHostHttp.post(shopWarehouses + "/add", Map.of("displayName", name + " edited")),
            400
        );
        assertEquals("duplicated", errors.get("addShopWarehouseDisplayName"));
        assertEquals("required", errors.get("addShopWarehouseCountry"));
        long otherShopId = createShop();
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.delete("/api/v1/shops/" + otherShopId + "/warehouses/" + warehouseId),
                404
            ).get("warehouse")
        );

        assertEquals(204, AdminHostHttp.delete(shopWarehouses + "/" + warehouseId).statusCode());
        assertNull(warehouseService.getWarehouseById(warehouseId));
        assertEquals(404, AdminHostHttp.get("/warehouses/" + warehouseId).statusCode());
    }

    private static Map<String, Object> findById(List<Map<String, Object>> items, long id) {
        return items.stream().filter(it -> id(it) == id).findFirst().orElse(null);
    }

    private static Map<String, Object> branchRequest(String name, long[] place) {
        Map<String, Object> request = new HashMap<>();
        request.put("branchName", name);
        request.put("branchAddress", "1 Main Street");
        request.put("phoneNumber", "0911111111");
        request.put("status", "ACTIVATED");
        request.put("countryId", place[0]);
        request.put("provinceId", place[1]);
        request.put("districtId", 1);
        request.put("wardId", 1);
        return request;
    }
}
