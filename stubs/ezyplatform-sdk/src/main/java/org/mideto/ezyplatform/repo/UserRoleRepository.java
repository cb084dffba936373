// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.UserRoleRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.UserRole;
import org.mideto.ezyplatform.entity.UserRoleId;

@EzyRepository
public interface UserRoleRepository extends EzyDatabaseRepository<UserRoleId, UserRole> {}
