// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminUserRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.repo.UserRepository;

@EzyRepository
public interface AdminUserRepository extends UserRepository, EzyDatabaseRepository<Long, User> {}
