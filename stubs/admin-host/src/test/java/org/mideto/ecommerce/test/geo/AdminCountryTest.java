// Countries and addresses: countries, provinces, districts and wards (add, edit, delete, list), nearby
// provinces, default country, page /countries, and the ViettelPost fetchers through the outside APIs' replacement.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.geo.GeoTestData.byId;
import static org.mideto.ecommerce.test.geo.GeoTestData.jsonList;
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
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.outside.OutsideApisServer;

class AdminCountryTest {

    static Map<String, Object> countryRequest(String code) {
        Map<String, Object> request = new HashMap<>();
        request.put("code", code);
        request.put("localName", "Local " + code);
        request.put("internationalName", "International " + code);
        request.put("dialingCode", "+" + code);
        request.put("currencyIsoCode", "USD");
        request.put("capitalName", "Capital " + code);
        request.put("active", true);
        return request;
    }

    static Map<String, Object> unitRequest(String code, String type, String displayName) {
        Map<String, Object> request = new HashMap<>();
        if (code != null) {
            request.put("code", code);
        }
        request.put("type", type);
        request.put("displayName", displayName);
        request.put("status", "ACTIVATED");
        return request;
    }

    @Test
    void countryProvincesDistrictsWardsAreSavedListedAndDeleted() {
        String code = unique("Z");
        long countryId = addedId(AdminHostHttp.post("/api/v1/countries/add", countryRequest(code)));
        Map<String, Object> editCountry = countryRequest(code);
        editCountry.put("localName", "Edited " + code);
        assertEquals(204, AdminHostHttp.put("/api/v1/countries/" + countryId, editCountry).statusCode());
        Map<String, Object> country = byId(jsonList(AdminHostHttp.get("/api/v1/countries")), countryId);
        assertEquals("Edited " + code, country.get("localName"));
        assertEquals("ACTIVATED", country.get("status"));

        String provinces = "/api/v1/countries/" + countryId + "/provinces";
        long provinceA = addedId(AdminHostHttp.post(provinces + "/add", unitRequest("PA", "PROVINCE", "A prov")));
        long provinceB = addedId(AdminHostHttp.post(provinces + "/add", unitRequest("PB", "CITY", "B city")));
        assertEquals(
            204,
            AdminHostHttp.put(provinces + "/" + provinceA, unitRequest("PA", "PROVINCE", "A province"))
                .statusCode()
        );
        List<Map<String, Object>> provinceList = jsonList(AdminHostHttp.get(provinces));
        assertEquals(List.of("A province", "B city"), provinceList.stream().map(it -> it.get("displayName")).toList());

        assertEquals(
            204,
            AdminHostHttp.put(
                provinces + "/" + provinceA + "/nearby",
                Map.of("nearbyProvinceIds", List.of(provinceB))
            ).statusCode()
        );
        List<Map<String, Object>> nearby = jsonList(AdminHostHttp.get(provinces + "/" + provinceA + "/nearby"));
        assertEquals(1, nearby.size());
        assertEquals(true, byId(nearby, provinceB).get("selected"));
        Map<String, Object> withCount = byId(
            jsonList(AdminHostHttp.get("/api/v1/countries/" + countryId + "/provinces-and-number-of-nearby")),
            provinceA
        );
        assertEquals(1, withCount.get("numberOfNearByProvinces"));

        String districts = "/api/v1/provinces/" + provinceA + "/districts";
        long districtId = addedId(AdminHostHttp.post(districts + "/add", unitRequest("D1", "DISTRICT_IN_PROVINCE", "Dist")));
        assertEquals(
            204,
            AdminHostHttp.put(districts + "/" + districtId, unitRequest("D1", "DISTRICT_IN_PROVINCE", "District one"))
                .statusCode()
        );
        assertEquals("District one", byId(jsonList(AdminHostHttp.get(districts)), districtId).get("displayName"));

        String wards = "/api/v1/districts/" + districtId + "/wards";
        long wardId = addedId(AdminHostHttp.post(wards + "/add", unitRequest(null, "WARD", "Ward")));
        assertEquals(
            204,
            AdminHostHttp.put(wards + "/" + wardId, unitRequest(null, "WARD", "Ward one")).statusCode()
        );
        assertEquals("Ward one", byId(jsonList(AdminHostHttp.get(wards)), wardId).get("displayName"));
        assertEquals(204, AdminHostHttp.put(wards + "/" + wardId, unitRequest(null, "WARD", "Ward one")).statusCode());

        String page = pageText("/countries?selectedCountryCode=" + code);
        assertTrue(
            page.contains("Edited " + code) && page.contains("A province") && page.contains("District one")
                && page.contains("Ward one"),
            page
        );

        assertEquals(204, AdminHostHttp.delete("/api/v1/wards/" + wardId).statusCode());
        assertTrue(jsonList(AdminHostHttp.get(wards)).isEmpty());
        long secondWard = addedId(AdminHostHttp.post(wards + "/add", unitRequest(null, "WARD", "Ward two")));
        assertEquals(204, AdminHostHttp.delete("/api/v1/districts/" + districtId).statusCode());
        assertTrue(jsonList(AdminHostHttp.get(districts)).isEmpty());
        assertNull(byId(jsonList(AdminHostHttp.get(wards)), secondWard));
        String districtOfB = "/api/v1/districts/" + addedId(AdminHostHttp.post("/api/v1/provinces/" + provinceB + "/districts/add", unitRequest("D2", "DISTRICT_IN_CITY", "Dist B"))) + "/wards";
        AdminHostHttp.post(districtOfB + "/add", unitRequest(null, "WARD", "Ward B"));
        assertEquals(204, AdminHostHttp.delete("/api/v1/provinces/" + provinceB).statusCode());
        assertEquals(1, jsonList(AdminHostHttp.get(provinces)).size());
        assertTrue(jsonList(AdminHostHttp.get(districtOfB)).isEmpty());
        String districtOfA = "/api/v1/districts/" + addedId(AdminHostHttp.post(districts + "/add", unitRequest("D3", "DISTRICT_IN_PROVINCE", "Dist A"))) + "/wards";
        AdminHostHttp.post(districtOfA + "/add", unitRequest(null, "WARD", "Ward A"));
        assertEquals(204, AdminHostHttp.delete("/api/v1/countries/" + countryId).statusCode());
        assertNull(byId(jsonList(AdminHostHttp.get("/api/v1/countries")), countryId));
        assertTrue(jsonList(AdminHostHttp.get(provinces)).isEmpty());
        assertTrue(jsonList(AdminHostHttp.get(districts)).isEmpty() && jsonList(AdminHostHttp.get(districtOfA)).isEmpty());
    }

    @Test
    void defaultCountryIsSetAndAddressMistakesGetTheValidatorsErrors() {
        String code = unique("Z");
        long countryId = addedId(AdminHostHttp.post("/api/v1/countries/add", countryRequest(code)));
        AdminSettingService settingService = bean(AdminSettingService.class);
        String previousId = settingService.getTextValue("ecommerce_default_country_id");
        String previousCode = settingService.getTextValue("ecommerce_default_country_code");
        try {
            assertEquals(
                204,
                AdminHostHttp.put("/api/v1/countries/" + countryId + "/set-as-default", null).statusCode()
            );
            assertEquals(String.valueOf(countryId), settingService.getTextValue("ecommerce_default_country_id"));
            assertEquals(code, settingService.getTextValue("ecommerce_default_country_code"));
        } finally {
            restoreSetting("ecommerce_default_country_id", previousId);
            restoreSetting("ecommerce_default_country_code", previousCode);
        }
        HttpResponse<String> unknown = AdminHostHttp.put("/api/v1/countries/" + Long.MAX_VALUE + "/set-as-default", null);
        assertEquals(404, unknown.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("country"));

        Map<String, Object> sameCode = countryRequest(code);
        sameCode.put("localName", "");
        Map<String, Object> countryErrors =
            AdminHostHttp.jsonMap(AdminHostHttp.post("/api/v1/countries/add", sameCode));
        assertEquals("duplicated", countryErrors.get("code"));
        assertEquals("required", countryErrors.get("localName"));

        String provinces = "/api/v1/countries/" + countryId + "/provinces";
        addedId(AdminHostHttp.post(provinces + "/add", unitRequest("P1", "PROVINCE", "Province one")));
        Map<String, Object> provinceErrors = AdminHostHttp.jsonMap(
            AdminHostHttp.post(provinces + "/add", unitRequest("P1", "PROVINCE", ""))
        );
        assertEquals("duplicated", provinceErrors.get("code"));
        assertEquals("required", provinceErrors.get("displayName"));

        HttpResponse<String> noProvince = AdminHostHttp.post(
            "/api/v1/provinces/" + Long.MAX_VALUE + "/districts/add",
            unitRequest("D1", "DISTRICT_IN_CITY", "District")
        );
        assertEquals(404, noProvince.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(noProvince).get("province"));
        assertEquals(
            404,
            AdminHostHttp.post("/api/v1/districts/" + Long.MAX_VALUE + "/wards/add", unitRequest(null, "WARD", "W"))
                .statusCode()
        );
        AdminHostHttp.delete("/api/v1/countries/" + countryId);
    }

    @Test
    void viettelPostFetchersStoreProvincesDistrictsAndWardsFromTheOutsideApis() throws Exception {
        assertEquals(
            "[\"Viettel Post\",\"Viettel Post Partner\"]",
            AdminHostHttp.get("/api/v1/countries/vn/fetcher-names").body()
        );
        int port = freePort();
        OutsideApisServer server = OutsideApisServer.start(port);
        String url = "http://127.0.0.1:" + port;
        AdminSettingService settingService = bean(AdminSettingService.class);
        String previousUrl = settingService.getTextValue("ecommerce_viettel_post_api_url");
        String previousPartnerUrl = settingService.getTextValue("ecommerce_viettel_post_partner_api_url");
        try {
            settingService.setTextValue("ecommerce_viettel_post_api_url", url);
            settingService.setTextValue("ecommerce_viettel_post_partner_api_url", url + "/v2");
            for (String fetcher : new String[] {"Viettel%20Post", "Viettel%20Post%20Partner"}) {
                deleteProvince("BNH");
                assertEquals(
                    204,
                    AdminHostHttp.post("/api/v1/countries/vn/fetchers/" + fetcher + "/fetch", null).statusCode()
                );
                Map<String, Object> province = province("BNH");
                assertNotNull(province, fetcher);
                assertEquals("Bắc Ninh", province.get("displayName"));
                assertEquals("PROVINCE", province.get("type"));
                List<Map<String, Object>> districts = jsonList(
                    AdminHostHttp.get("/api/v1/provinces/" + province.get("id") + "/districts")
                );
                assertEquals(1, districts.size());
                assertEquals("Từ Sơn", districts.get(0).get("displayName"));
                assertEquals("TOWN_IN_PROVINCE", districts.get(0).get("type"));
                List<Map<String, Object>> wards = jsonList(
                    AdminHostHttp.get("/api/v1/districts/" + districts.get(0).get("id") + "/wards")
                );
                assertEquals(1, wards.size());
                assertEquals("Đông Ngàn", wards.get(0).get("displayName"));
                assertEquals("WARD_IN_CITY", wards.get(0).get("type"));
            }
            assertEquals("CITY", province("HNI").get("type"));
        } finally {
            restoreSetting("ecommerce_viettel_post_api_url", previousUrl);
            restoreSetting("ecommerce_viettel_post_partner_api_url", previousPartnerUrl);
            server.stop();
        }
    }

    private static long vietnamId() {
        Map<String, Object> vietnam = jsonList(AdminHostHttp.get("/api/v1/countries")).stream()
            .filter(it -> "vn".equals(it.get("code")))
            .findFirst()
            .orElse(null);
        return vietnam == null ? 0 : ((Number) vietnam.get("id")).longValue();
    }

    private static Map<String, Object> province(String code) {
        return jsonList(AdminHostHttp.get("/api/v1/countries/" + vietnamId() + "/provinces")).stream()
            .filter(it -> code.equals(it.get("code")))
            .findFirst()
            .orElse(null);
    }

    private static void deleteProvince(String code) {
        Map<String, Object> province = vietnamId() == 0 ? null : province(code);
        if (province != null) {
            assertEquals(204, AdminHostHttp.delete("/api/v1/provinces/" + province.get("id")).statusCode());
        }
    }
}
