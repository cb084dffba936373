// Agencies: a shop's agency is added, listed, searched, shown, edited, given members and products
// and deleted through the admin API and pages; the rules that reject bad input and other shops' agencies.
package org.mideto.ecommerce.test.shops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.createUser;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ecommerce.test.shops.ShopTestData.errors;
import static org.mideto.ecommerce.test.shops.ShopTestData.id;
import static org.mideto.ecommerce.test.shops.ShopTestData.items;
import static org.mideto.ecommerce.test.shops.ShopTestData.jsonList;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminShopAgencyService;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.host.AdminHostSignIn;
import org.mideto.ezyplatform.admin.repo.AdminAdminRepository;
import org.mideto.ezyplatform.admin.repo.AdminUserRoleRepository;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.entity.UserRoleId;

class AdminShopAgencyTest {

    @Test
    void addListEditMembersProductsAndDeleteAgency() {
        long shopId = createShop();
        String cityName = unique("City ");
        long[] place = ShopTestData.addProvince(cityName);
        String name = unique("Agency ");
        Map<String, Object> agency = agencyRequest(name, place);
        long agencyId = id(
            AdminHostHttp.post("/api/v1/shops/" + shopId + "/agencies/add", agency),
            "addedId"
        );

        List<Map<String, Object>> listed = items("/api/v1/agencies?shopId=" + shopId);
        assertEquals(1, listed.size());
        assertEquals(agencyId, id(listed.get(0)));
        assertEquals("AGENCY", listed.get(0).get("type"));
        assertTrue(
            ((String) listed.get(0).get("address")).startsWith("7 Trade Street, " + cityName + ", "),
            (String) listed.get(0).get("address")
        );
        String keyword = name.substring(7);
        assertEquals(1, jsonList("/api/v1/agencies/search?type=AGENCY&keyword=" + keyword).size());
        assertEquals(0, jsonList("/api/v1/agencies/suggest?type=BRAND&keyword=" + keyword).size());

        agency.put("type", "SUPPLIER");
        agency.put("tier", 2);
        agency.put("displayName", name + " edited");
        agency.put("status", "INACTIVATED");
        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/shops/" + shopId + "/agencies/" + agencyId, agency).statusCode()
        );
        ShopAgencyModel edited = bean(AdminShopAgencyService.class).getAgencyById(agencyId);
        assertEquals("SUPPLIER", edited.getType());
        assertEquals(2, edited.getTier());
        assertEquals(name + " edited", edited.getDisplayName());

        User user = createUser();
        long adminId = bean(AdminAdminRepository.class).findByField("username", AdminHostSignIn.ADMIN_USERNAME).getId();
        String members = "/api/v1/shop-agencies/" + agencyId + "/members";
        Map<String, Object> userMember = Map.of("memberId", user.getId(), "memberType", "USER");
        assertEquals(204, AdminHostHttp.post(members + "/add", userMember).statusCode());
        assertEquals(204, AdminHostHttp.post(members + "/add", userMember).statusCode());
        assertEquals(
            204,
            AdminHostHttp.post(members + "/add", Map.of("memberId", adminId, "memberType", "ADMIN"))
                .statusCode()
        );
        assertEquals(2, items(members).size());
        List<Map<String, Object>> userMembers = items(members + "?memberType=USER");
        assertEquals(1, userMembers.size());
        assertEquals(user.getUsername(), userMembers.get(0).get("username"));
        assertEquals(AdminHostSignIn.ADMIN_USERNAME, items(members + "?memberType=ADMIN").get(0).get("username"));
        assertNotNull(
            bean(AdminUserRoleRepository.class).findById(
                new UserRoleId(
                    bean(AdminUserRoleService.class).getRoleIdByName("agency_member"),
                    user.getId()
                )
            )
        );
        assertEquals(
            204,
            AdminHostHttp.delete("/api/v1/shop-agency-members/" + id(userMembers.get(0))).statusCode()
        );
        assertEquals(0, items(members + "?memberType=USER").size());

        long productId = ShopTestData.addProduct(unique("code"));
        long otherProductId = ShopTestData.addProduct(unique("code"));
        String products = "/api/v1/shop-agencies/" + agencyId + "/products";
        assertEquals(
            204,
            AdminHostHttp.post(products + "/add?productIds=" + productId + "," + otherProductId, null)
                .statusCode()
        );
        List<Map<String, Object>> agencyNames = jsonList("/api/v1/products/" + productId + "/agency-names");
        assertEquals(1, agencyNames.size());
        assertEquals(name + " edited", agencyNames.get(0).get("displayName"));
        assertEquals(
            1,
            jsonList("/api/v1/products/" + productId + "/agency-names?type=SUPPLIER").size()
        );
        assertEquals(0, jsonList("/api/v1/products/" + productId + "/agency-names?type=AGENCY").size());
        assertEquals(204, AdminHostHttp.delete(products + "?productIds=" + productId).statusCode());
        assertEquals(0, jsonList("/api/v1/products/" + productId + "/agency-names").size());
        assertEquals(1, jsonList("/api/v1/products/" + otherProductId + "/agency-names").size());
        assertEquals(204, AdminHostHttp.post(products + "/" + productId + "/add", null).statusCode());
        assertEquals(1, jsonList("/api/v1/products/" + productId + "/agency-names").size());
        assertEquals(204, AdminHostHttp.delete(products + "/" + productId).statusCode());
        assertEquals(0, jsonList("/api/v1/products/" + productId + "/agency-names").size());

        HttpResponse<String> page = AdminHostHttp.get("/shops/" + shopId + "/agencies/" + agencyId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains(name + " edited"), page.body());
        assertTrue(AdminHostHttp.get("/agencies/" + agencyId + "/edit").body().contains(name + " edited"));
        assertTrue(
            AdminHostHttp.get("/shops/" + shopId + "/agencies/add").body()
                .contains("name=\"shopId\" value=\"" + shopId + "\"")
        );
        assertTrue(AdminHostHttp.get("/agencies").body().contains("Add new agency"));

        assertEquals(204, AdminHostHttp.delete("/api/v1/shop-agencies/" + agencyId).statusCode());
        assertNull(bean(AdminShopAgencyService.class).getAgencyById(agencyId));
        assertEquals(0, items(members).size());
    }

    @Test
    void agencyRulesRejectBadInputAndOtherShopsAgencies() {
        long shopId = createShop();
        long otherShopId = createShop();
        long[] place = ShopTestData.addProvince(unique("City "));
        String name = unique("Agency ");
        String agencies = "/api/v1/shops/" + shopId + "/agencies";
        long agencyId = id(AdminHostHttp.post(agencies + "/add", agencyRequest(name, place)), "addedId");
        long secondId = id(
            AdminHostHttp.post(agencies + "/add", agencyRequest(name + " two", place)),
            "addedId"
        );

        Map<String, Object> bad = agencyRequest(name, place);
        bad.put("tier", -1);
        Map<String, Object> errors = errors(AdminHostHttp.post(agencies + "/add", bad), 400);
        assertEquals("duplicated", errors.get("addShopAgencyDisplayName"));
        assertEquals("invalid", errors.get("addShopAgencyTier"));
        assertEquals(
            "duplicated",
            errors(AdminHostHttp.put(agencies + "/" + secondId, agencyRequest(name, place)), 400)
                .get("editShopAgencyDisplayName")
        );
        assertEquals(
            "invalid",
            errors(
                AdminHostHttp.put(
                    "/api/v1/shops/" + otherShopId + "/agencies/" + agencyId,
                    agencyRequest(unique("Agency "), place)
                ),
                400
            ).get("shopId")
        );
        assertEquals(
            "notFound",
            errors(
                AdminHostHttp.delete("/api/v1/shops/" + otherShopId + "/agencies/" + agencyId),
                404
            ).get("agency")
        );
        assertEquals(404, AdminHostHttp.get("/agencies/" + (secondId + 100000)).statusCode());

        assertEquals(
            204,
            AdminHostHttp.delete("/api/v1/shop-agencies?agencyIds=" + agencyId + "," + secondId)
                .statusCode()
        );
        assertEquals(0, items("/api/v1/agencies?shopId=" + shopId).size());
    }

    private static Map<String, Object> agencyRequest(String name, long[] place) {
        Map<String, Object> request = new HashMap<>();
        request.put("type", "AGENCY");
        request.put("tier", 1);
        request.put("code", unique("AG"));
        request.put("displayName", name);
        request.put("phoneNumber", "0912000000");
        request.put("countryId", place[0]);
        request.put("provinceId", place[1]);
        request.put("detailedAddress", "7 Trade Street");
        request.put("status", "ACTIVATED");
        return request;
    }
}
