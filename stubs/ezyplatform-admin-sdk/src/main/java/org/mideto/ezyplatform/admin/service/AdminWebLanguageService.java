// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminWebLanguageService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.entity.AdminWebLanguage;
import org.mideto.ezyplatform.admin.repo.AdminWebLanguageRepository;

@Service
@AllArgsConstructor
public class AdminWebLanguageService {

    private final AdminWebLanguageRepository webLanguageRepository;

    public List<AdminWebLanguage> getActiveLanguages() {
        return webLanguageRepository.findActiveLanguages();
    }
}
