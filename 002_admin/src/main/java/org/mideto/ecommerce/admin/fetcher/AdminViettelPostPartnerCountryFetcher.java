/*
 * Supplies the partner API's base URL, the three fixed request paths and the response parsing that
 * a country fetcher uses to load provinces, districts and wards. Each get method sends a GET
 * request to the URL it is given and returns the list under the response's "data" key. The
 * httpClient and settingService fields come from the superclass, and this class never builds the
 * full URL itself.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.client.request.GetRequest;

import java.util.List;
import java.util.Map;

@EzySingleton
public class AdminViettelPostPartnerCountryFetcher extends AdminAbstractViettelPostCountryFetcher {

    @Override
    protected String getBaseApiUrl() {
        // The base URL is read from the ecommerce_viettel_post_partner_api_url setting, and the
        // literal partner URL is passed as the second argument for use when that setting has no
        // value.
        return settingService.getTextValue("ecommerce_viettel_post_partner_api_url", "https://partner.viettelpost.vn/v2");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> getProvinces(String url) throws Exception {
        // The response body is cast to a map without a check, so a body that is not a JSON object
        // throws ClassCastException, and a body with no "data" key makes the method return null
        // rather than an empty list.
        Map<String, Object> provincesDataResponse = (Map<String, Object>) httpClient.call(
            new GetRequest().setURL(url)
        );
        return (List<Map<String, Object>>) provincesDataResponse.get("data");
    }

    @Override
    protected String getFetchProvincesUri() {
        return "/categories/listProvinceById?provinceId=-1";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> getDistricts(String url) throws Exception {
        // The parsing is the same as for provinces; only the URL differs.
        Map<String, Object> districtsDataResponse =
            (Map<String, Object>) httpClient.call(
                new GetRequest().setURL(url)
            );
        return (List<Map<String, Object>>) districtsDataResponse.get("data");
    }

    @Override
    protected String getFetchDistrictsUri() {
        // The -1 id is fixed in this path and in the province and ward paths, so no caller value
        // ever reaches these queries.
        return "/categories/listDistrict?provinceId=-1";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> getWards(String url) throws Exception {
        // The ward response is unwrapped the same way, with the same null result when "data" is
        // missing.
        Map<String, Object> wardsDataResponse =
            (Map<String, Object>) httpClient.call(
                new GetRequest().setURL(url)
            );
        return (List<Map<String, Object>>) wardsDataResponse.get("data");
    }

    @Override
    protected String getFetchWards() {
        return "/categories/listWards?districtId=-1";
    }

    public String getName() {
        return "Viettel Post Partner";
    }
}
