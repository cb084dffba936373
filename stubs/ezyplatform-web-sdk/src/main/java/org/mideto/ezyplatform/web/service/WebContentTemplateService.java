// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebContentTemplateService, written from the plug-in's callers.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.ContentTemplateRepository;
import org.mideto.ezyplatform.service.ContentTemplateService;

@Service
public class WebContentTemplateService extends ContentTemplateService {

    public WebContentTemplateService(
        ContentTemplateRepository contentTemplateRepository
    ) {
        super(contentTemplateRepository);
    }
}
