/*
 * Downloads the bank list from the VietQR API and turns each entry into a BankFromApiModel
 * carrying name, code, BIN and logo URL. The base URL comes from an admin setting with a public
 * default. An empty or absent data list is treated as a failed request.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.client.HttpClient;
import com.tvd12.ezyhttp.client.request.GetRequest;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.fetcher.BanksFetcher;
import org.mideto.ecommerce.model.BankFromApiModel;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

@AllArgsConstructor
@EzySingleton
public class AdminVietQrBanksFetcher implements BanksFetcher {

    private final HttpClient httpClient;
    private final AdminSettingService settingService;

    public List<BankFromApiModel> fetch() throws Exception {
        Map<String, Object> response =
            httpClient.call(
                new GetRequest()
                    .setURL(settingService.getTextValue("ecommerce_vietqr_api_url", "https://api.vietqr.io") + "/v2/banks")
            );
        List<Map<String, Object>> data =
            (List<Map<String, Object>>) response
                .getOrDefault("data", Collections.emptyList());
        // The whole response map is passed to the exception, so the API's own reply reaches the
        // caller.
        if (data.isEmpty()) {
            throw new HttpBadRequestException(response);
        }
        // Fields missing from an entry become null in the model, and non-string values throw
        // ClassCastException.
        return data
            .stream()
            .map(it ->
                BankFromApiModel
                    .builder()
                    .name((String) it.get("name"))
                    .code((String) it.get("code"))
                    .binCode((String) it.get("bin"))
                    .logoImageUrl((String) it.get("logo"))
                    .build()
            )
            .collect(Collectors.toList());
    }

    public String getName() {
        return "Viet QR";
    }

    public String getCountryCode() {
        return "vn";
    }
}
