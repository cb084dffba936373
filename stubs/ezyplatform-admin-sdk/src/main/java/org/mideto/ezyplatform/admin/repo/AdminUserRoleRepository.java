// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminUserRoleRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.UserRole;
import org.mideto.ezyplatform.entity.UserRoleId;
import org.mideto.ezyplatform.repo.UserRoleRepository;

@EzyRepository
public interface AdminUserRoleRepository extends UserRoleRepository, EzyDatabaseRepository<UserRoleId, UserRole> {

    @EzyQuery("DELETE FROM UserRole e WHERE e.roleId = ?0 AND e.userId = ?1")
    void deleteByRoleIdAndUserId(long roleId, long userId);
}
