// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminUserService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.admin.repo.AdminUserRepository;
import org.mideto.ezyplatform.service.UserService;

@Service
public class AdminUserService extends UserService {

    public AdminUserService(AdminUserRepository userRepository) {
        super(userRepository);
    }
}
