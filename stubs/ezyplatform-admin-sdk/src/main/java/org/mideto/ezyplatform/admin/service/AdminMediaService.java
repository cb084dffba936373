// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminMediaService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.MediaRepository;
import org.mideto.ezyplatform.service.MediaService;

@Service
public class AdminMediaService extends MediaService {

    public AdminMediaService(MediaRepository mediaRepository) {
        super(mediaRepository);
    }
}
