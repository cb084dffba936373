// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminAdminRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Admin;
import org.mideto.ezyplatform.repo.AdminRepository;

@EzyRepository
public interface AdminAdminRepository extends AdminRepository, EzyDatabaseRepository<Long, Admin> {}
