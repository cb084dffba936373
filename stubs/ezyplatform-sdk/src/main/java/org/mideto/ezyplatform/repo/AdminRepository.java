// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.AdminRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Admin;
import org.mideto.ezyplatform.result.IdNameResult;

@EzyRepository
public interface AdminRepository extends EzyDatabaseRepository<Long, Admin> {

    @EzyQuery("SELECT e.id, e.username, e.displayName FROM Admin e WHERE e.id = ?0")
    IdNameResult findAdminNameById(long id);
}
