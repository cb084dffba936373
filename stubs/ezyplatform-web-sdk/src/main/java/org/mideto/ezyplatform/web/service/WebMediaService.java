// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebMediaService, written from the plug-in's callers.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.MediaRepository;
import org.mideto.ezyplatform.service.MediaService;

@Service
public class WebMediaService extends MediaService {

    public WebMediaService(
        MediaRepository mediaRepository
    ) {
        super(mediaRepository);
    }
}
