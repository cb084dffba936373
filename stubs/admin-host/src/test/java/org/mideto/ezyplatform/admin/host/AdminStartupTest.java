// Start-up: the admin/config classes have stored their data, and the currency API answers from it.
package org.mideto.ezyplatform.admin.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ezyplatform.admin.service.AdminAdminRoleService;
import org.mideto.ezyplatform.admin.service.AdminContentTemplateService;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;

class AdminStartupTest {

    @Test
    void startUpStoresCurrenciesRolesTemplatesAndServesCurrencies() {
        AdminProductCurrencyService currencyService =
            AdminHostTestStarter.bean(AdminProductCurrencyService.class);
        long usdId = currencyService.getCurrencyByIsoCode("USD").getId();
        assertEquals(
            usdId,
            AdminHostTestStarter.bean(AdminEcommerceSettingService.class).getDefaultCurrencyId()
        );
        AdminUserRoleService userRoleService = AdminHostTestStarter.bean(AdminUserRoleService.class);
        assertNotNull(userRoleService.getUserRoleNameByName("seller"));
        assertNotNull(userRoleService.getUserRoleNameByName("agency_member"));
        assertNotNull(
            AdminHostTestStarter.bean(AdminAdminRoleService.class)
                .getAdminRoleNameByName("agency_member")
        );
        AdminContentTemplateService templateService =
            AdminHostTestStarter.bean(AdminContentTemplateService.class);
        for (String type : new String[] {"LETTER", "NOTIFICATION", "MAIL"}) {
            assertNotNull(templateService.getTemplateByTypeAndName(type, "order_created"), type);
        }
        assertNotNull(
            templateService.getTemplateByTypeAndName("EXPORTABLE_DATA_FIELDS", "product_item")
        );

        Map<String, Object> usd = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/currencies/" + usdId)
        );
        assertEquals("USD", usd.get("isoCode"));

        String code = unique("T").toUpperCase();
        Map<String, Object> request = Map.of(
            "currencyIsoCode", code,
            "currencySymbol", "T$",
            "currencyDisplayName", "Test " + code,
            "currencyFormat", "#,##0.00"
        );
        assertEquals(204, AdminHostHttp.post("/api/v1/currencies/add", request).statusCode());
        long id = currencyService.getCurrencyByIsoCode(code).getId();
        Map<String, Object> added = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/currencies/" + id)
        );
        assertEquals(code, added.get("isoCode"));
        assertEquals("Test " + code, added.get("displayName"));
        assertEquals("T$", added.get("symbol"));

        HttpResponse<String> emptyCode = AdminHostHttp.post(
            "/api/v1/currencies/add",
            Map.of(
                "currencyIsoCode", "",
                "currencySymbol", "T$",
                "currencyDisplayName", "Test empty " + code,
                "currencyFormat", "#,##0.00"
            )
        );
        assertEquals(400, emptyCode.statusCode());
        assertEquals("required", AdminHostHttp.jsonMap(emptyCode).get("addCurrencyIsoCode"));
    }
}
