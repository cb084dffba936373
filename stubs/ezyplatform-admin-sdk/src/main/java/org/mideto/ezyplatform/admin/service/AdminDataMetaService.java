// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminDataMetaService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.DataMetaRepository;
import org.mideto.ezyplatform.service.DataMetaService;

@Service
public class AdminDataMetaService extends DataMetaService {

    public AdminDataMetaService(DataMetaRepository dataMetaRepository) {
        super(dataMetaRepository);
    }
}
