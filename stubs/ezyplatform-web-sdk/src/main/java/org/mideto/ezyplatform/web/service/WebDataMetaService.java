// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebDataMetaService, written from the plug-in's callers.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.DataMetaRepository;
import org.mideto.ezyplatform.service.DataMetaService;

@Service
public class WebDataMetaService extends DataMetaService {

    public WebDataMetaService(
        DataMetaRepository dataMetaRepository
    ) {
        super(dataMetaRepository);
    }
}
