// Stand-in for the EzyPlatform admin's settings editing of the fetchers' outside API URLs: when the host runs
// with -Doutside_apis.url=http://127.0.0.1:PORT (the replacement server of stubs/outside-apis), the VietQR and
// ViettelPost base URL settings are pointed at it at start; without it the settings are left as they are
// (unset settings fall back to the real URLs).
package org.mideto.ezyplatform.admin.host.provider;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;
import com.tvd12.ezyfox.io.EzyStrings;

import lombok.AllArgsConstructor;

import org.mideto.ezyplatform.admin.service.AdminSettingService;

@EzyConfigurationAfter
@AllArgsConstructor
public class AdminOutsideApisSettingsConfig implements EzyBeanConfig {

    private final AdminSettingService settingService;

    @Override
    public void config() {
        String url = System.getProperty("outside_apis.url");
        if (EzyStrings.isBlank(url)) {
            return;
        }
        settingService.setTextValue("ecommerce_vietqr_api_url", url);
        settingService.setTextValue("ecommerce_viettel_post_api_url", url);
        settingService.setTextValue("ecommerce_viettel_post_partner_api_url", url + "/v2");
    }
}
