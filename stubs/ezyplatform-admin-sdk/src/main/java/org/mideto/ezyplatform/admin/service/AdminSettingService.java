// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminSettingService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.SettingRepository;
import org.mideto.ezyplatform.service.SettingService;

@Service
public class AdminSettingService extends SettingService {

    public AdminSettingService(SettingRepository settingRepository) {
        super(settingRepository);
    }
}
