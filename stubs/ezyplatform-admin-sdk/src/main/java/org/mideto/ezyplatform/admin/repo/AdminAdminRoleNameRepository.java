// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminAdminRoleNameRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.admin.entity.AdminRoleName;

@EzyRepository
public interface AdminAdminRoleNameRepository
    extends EzyDatabaseRepository<Long, AdminRoleName> {}
