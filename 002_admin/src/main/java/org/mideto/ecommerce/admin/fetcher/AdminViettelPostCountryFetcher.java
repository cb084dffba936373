/*
 * Concrete Viettel Post fetcher that points the shared import at the configured API base URL and
 * downloads the province, district and ward lists with plain GET requests. Each call asks the HTTP
 * client for a List response and casts it to rows of maps, which the parent class then parses.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.client.request.GetRequest;

import java.util.List;
import java.util.Map;

@EzySingleton
public class AdminViettelPostCountryFetcher
    extends AdminAbstractViettelPostCountryFetcher {

    @Override
    protected String getBaseApiUrl() {
        // The base URL comes from the admin setting, falling back to the public Viettel Post host,
        // and the endpoint paths below are appended to it.
        return settingService.getTextValue("ecommerce_viettel_post_api_url", "https://api.viettelpost.vn");
    }

    @Override
    protected List<Map<String, Object>> getProvinces(String url)
        throws Exception {
        // All three lists use the same request shape; only the URL passed in by the parent
        // differs.
        return (List<Map<String, Object>>) httpClient.call(
            new GetRequest()
                .setURL(url)
                .setResponseType(List.class)
        );
    }

    @Override
    protected String getFetchProvincesUri() {
        return "/api/setting/listallPROVINCE";
    }

    @Override
    protected List<Map<String, Object>> getDistricts(String url)
        throws Exception {
        return (List<Map<String, Object>>) httpClient.call(
            new GetRequest()
                .setURL(url)
                .setResponseType(List.class)
        );
    }

    @Override
    protected String getFetchDistrictsUri() {
        return "/api/setting/listallDistrict";
    }

    @Override
    protected List<Map<String, Object>> getWards(String url)
        throws Exception {
        return (List<Map<String, Object>>) httpClient.call(
            new GetRequest()
                .setURL(url)
                .setResponseType(List.class)
        );
    }

    @Override
    protected String getFetchWards() {
        return "/api/setting/listallWards";
    }

    public String getName() {
        return "Viettel Post";
    }
}
