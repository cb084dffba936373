// Banks: list, add, edit, activate/deactivate, delete, pages, and the VietQR fetch through the
// outside APIs' replacement.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.addedId;
import static org.mideto.ecommerce.test.geo.GeoTestData.pageText;
import static org.mideto.ecommerce.test.geo.GeoTestData.restoreSetting;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.freePort;

import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.outside.OutsideApisServer;

class AdminBankTest {

    private static Map<String, Object> bankRequest(String code, String name, String status) {
        Map<String, Object> request = new HashMap<>();
        request.put("bankCode", code);
        request.put("bankBinCode", "9" + code);
        request.put("bankName", name);
        request.put("bankAddress", "1 Bank Street");
        request.put("bankUrl", "https://bank.test");
        request.put("status", status);
        return request;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> search(String status, String keyword) {
        HttpResponse<String> response = AdminHostHttp.get(
            "/api/v1/banks?status=" + status + "&keyword=" + keyword
        );
        assertEquals(200, response.statusCode(), response.body());
        return (List<Map<String, Object>>) AdminHostHttp.jsonMap(response).get("items");
    }

    @Test
    void bankIsAddedSearchedEditedDeactivatedAndDeleted() {
        String code = unique("B");
        long id = addedId(AdminHostHttp.post("/api/v1/banks/add", bankRequest(code, "Bank " + code, "ACTIVATED")));
        List<Map<String, Object>> found = search("ACTIVATED", code);
        assertEquals(1, found.size());
        assertEquals("9" + code, found.get(0).get("binCode"));
        assertEquals("1 Bank Street", found.get(0).get("address"));

        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/banks/" + id, bankRequest(code, "Edited " + code, "ACTIVATED")).statusCode()
        );
        assertEquals(204, AdminHostHttp.put("/api/v1/banks/" + id + "/deactivate", null).statusCode());
        assertTrue(search("ACTIVATED", code).isEmpty());
        Map<String, Object> inactive = search("INACTIVATED", code).get(0);
        assertEquals("Edited " + code, inactive.get("name"));
        assertEquals(204, AdminHostHttp.put("/api/v1/banks/" + id + "/activate", null).statusCode());
        assertEquals("ACTIVATED", bean(AdminBankService.class).getBankById(id).getStatus());

        assertTrue(pageText("/banks").contains("Banks"));
        assertTrue(pageText("/banks/add").contains("ACTIVATED"));
        assertTrue(pageText("/banks/" + id).contains("Edited " + code));
        assertTrue(pageText("/banks/" + id + "/edit").contains("Edited " + code));

        assertEquals(204, AdminHostHttp.delete("/api/v1/banks/" + id).statusCode());
        assertNull(bean(AdminBankService.class).getBankById(id));
    }

    @Test
    void bankMistakesGetTheValidatorsErrors() {
        String code = unique("B");
        long id = addedId(AdminHostHttp.post("/api/v1/banks/add", bankRequest(code, "Bank " + code, "ACTIVATED")));
        HttpResponse<String> duplicated =
            AdminHostHttp.post("/api/v1/banks/add", bankRequest(code, "", "ACTIVATED"));
        assertEquals(400, duplicated.statusCode());
        Map<String, Object> errors = AdminHostHttp.jsonMap(duplicated);
        assertEquals("duplicated", errors.get("addBankCode"));
        assertEquals("duplicated", errors.get("addBankBinCode"));
        assertEquals("required", errors.get("addBankName"));

        String otherCode = unique("B");
        addedId(AdminHostHttp.post("/api/v1/banks/add", bankRequest(otherCode, "Bank " + otherCode, "ACTIVATED")));
        HttpResponse<String> editDuplicated = AdminHostHttp.put(
            "/api/v1/banks/" + id,
            bankRequest(otherCode, "Bank " + code, "ACTIVATED")
        );
        assertEquals("duplicated", AdminHostHttp.jsonMap(editDuplicated).get("editBankCode"));

        HttpResponse<String> unknown = AdminHostHttp.put(
            "/api/v1/banks/" + Long.MAX_VALUE,
            bankRequest(unique("B"), "Unknown", "ACTIVATED")
        );
        assertEquals(404, unknown.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("bank"));
    }

    @Test
    void vietQrFetchStoresTheNewBanksWithTheirLogos() throws Exception {
        AdminBankService bankService = bean(AdminBankService.class);
        BankModel existing = bankService.getBankByCode("BIDV");
        if (existing != null) {
            assertEquals(204, AdminHostHttp.delete("/api/v1/banks/" + existing.getId()).statusCode());
        }
        int port = freePort();
        OutsideApisServer server = OutsideApisServer.start(port);
        AdminSettingService settingService = bean(AdminSettingService.class);
        String previousUrl = settingService.getTextValue("ecommerce_vietqr_api_url");
        try {
            settingService.setTextValue("ecommerce_vietqr_api_url", "http://127.0.0.1:" + port);
            assertEquals(204, AdminHostHttp.post("/api/v1/countries/vn/fetch-banks", null).statusCode());
        } finally {
            restoreSetting("ecommerce_vietqr_api_url", previousUrl);
            server.stop();
        }
        BankModel bidv = bankService.getBankByCode("BIDV");
        assertNotNull(bidv);
        assertEquals("970418", bidv.getBinCode());
        assertEquals("Ngân hàng TMCP Đầu tư và Phát triển Việt Nam", bidv.getName());
        assertEquals("INACTIVATED", bidv.getStatus());
        assertTrue(bidv.getLogoImageId() > 0);
        assertEquals(
            "http://127.0.0.1:" + port + "/img/BIDV.png",
            bean(AdminMediaService.class)
                .getMediaMapByIds(List.of(bidv.getLogoImageId()))
                .get(bidv.getLogoImageId())
                .getUrl()
        );
        assertNotNull(bankService.getBankByCode("VCB"));
    }
}
