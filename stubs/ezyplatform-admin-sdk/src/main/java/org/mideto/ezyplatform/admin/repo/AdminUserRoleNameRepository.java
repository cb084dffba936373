// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminUserRoleNameRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.UserRoleName;
import org.mideto.ezyplatform.repo.UserRoleNameRepository;

@EzyRepository
public interface AdminUserRoleNameRepository extends UserRoleNameRepository, EzyDatabaseRepository<Long, UserRoleName> {}
