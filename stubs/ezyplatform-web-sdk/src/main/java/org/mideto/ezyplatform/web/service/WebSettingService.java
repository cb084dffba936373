// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebSettingService, written from the plug-in's callers.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.SettingRepository;
import org.mideto.ezyplatform.service.SettingService;

@Service
public class WebSettingService extends SettingService {

    public WebSettingService(
        SettingRepository settingRepository
    ) {
        super(settingRepository);
    }
}
