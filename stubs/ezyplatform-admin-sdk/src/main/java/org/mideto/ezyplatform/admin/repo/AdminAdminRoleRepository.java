// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminAdminRoleRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.admin.entity.AdminRole;
import org.mideto.ezyplatform.admin.entity.AdminRoleId;

@EzyRepository
public interface AdminAdminRoleRepository
    extends EzyDatabaseRepository<AdminRoleId, AdminRole> {}
