// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminUserRoleService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.model.AddUserRoleModel;
import org.mideto.ezyplatform.admin.model.AddUserRoleNameModel;
import org.mideto.ezyplatform.admin.repo.AdminUserRoleNameRepository;
import org.mideto.ezyplatform.admin.repo.AdminUserRoleRepository;
import org.mideto.ezyplatform.entity.UserRole;
import org.mideto.ezyplatform.entity.UserRoleId;
import org.mideto.ezyplatform.entity.UserRoleName;
import org.mideto.ezyplatform.model.UserRoleNameModel;

@Service
@AllArgsConstructor
public class AdminUserRoleService {

    private final AdminUserRoleRepository userRoleRepository;
    private final AdminUserRoleNameRepository userRoleNameRepository;

    public void saveUserRoleNameIfNotExists(AddUserRoleNameModel model) {
        if (userRoleNameRepository.findByField("name", model.getName()) != null) {
            return;
        }
        UserRoleName entity = new UserRoleName();
        entity.setName(model.getName());
        entity.setDisplayName(model.getDisplayName());
        entity.setCreatedAt(LocalDateTime.now());
        userRoleNameRepository.save(entity);
    }

    public UserRoleNameModel getUserRoleNameByName(String name) {
        UserRoleName entity = userRoleNameRepository.findByField("name", name);
        return entity == null
            ? null
            : UserRoleNameModel.builder()
                .id(entity.getId())
                .name(entity.getName())
                .displayName(entity.getDisplayName())
                .build();
    }

    // 0 when there is no role of the name
    public long getRoleIdByName(String name) {
        UserRoleName entity = userRoleNameRepository.findByField("name", name);
        return entity != null ? entity.getId() : 0L;
    }

    public void saveUserRole(AddUserRoleModel model) {
        UserRoleId id = new UserRoleId(model.getRoleId(), model.getUserId());
        if (userRoleRepository.findById(id) != null) {
            return;
        }
        userRoleRepository.save(
            new UserRole(model.getRoleId(), model.getUserId(), LocalDateTime.now())
        );
    }

    public void deleteUserRole(long roleId, long userId) {
        userRoleRepository.deleteByRoleIdAndUserId(roleId, userId);
    }
}
