// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminAdminRoleService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.entity.AdminRole;
import org.mideto.ezyplatform.admin.entity.AdminRoleName;
import org.mideto.ezyplatform.admin.model.AddAdminRoleModel;
import org.mideto.ezyplatform.admin.model.AddAdminRoleNameModel;
import org.mideto.ezyplatform.admin.model.AdminRoleNameModel;
import org.mideto.ezyplatform.admin.repo.AdminAdminRoleNameRepository;
import org.mideto.ezyplatform.admin.repo.AdminAdminRoleRepository;

@Service
@AllArgsConstructor
public class AdminAdminRoleService {

    private final AdminAdminRoleRepository adminRoleRepository;
    private final AdminAdminRoleNameRepository adminRoleNameRepository;

    public void saveAdminRoleNameIfNotExists(AddAdminRoleNameModel model) {
        if (adminRoleNameRepository.findByField("name", model.getName()) != null) {
            return;
        }
        AdminRoleName entity = new AdminRoleName();
        entity.setName(model.getName());
        entity.setDisplayName(model.getDisplayName());
        adminRoleNameRepository.save(entity);
    }

    public AdminRoleNameModel getAdminRoleNameByName(String name) {
        AdminRoleName entity = adminRoleNameRepository.findByField("name", name);
        return entity == null
            ? null
            : AdminRoleNameModel.builder()
                .id(entity.getId())
                .name(entity.getName())
                .displayName(entity.getDisplayName())
                .build();
    }

    public void saveAdminRole(AddAdminRoleModel model) {
        adminRoleRepository.save(
            new AdminRole(model.getRoleId(), model.getAdminId())
        );
    }
}
