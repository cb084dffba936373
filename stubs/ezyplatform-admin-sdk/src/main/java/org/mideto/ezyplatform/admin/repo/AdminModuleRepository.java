// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminModuleRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.admin.entity.AdminModule;

@EzyRepository
public interface AdminModuleRepository extends EzyDatabaseRepository<Long, AdminModule> {

    @EzyQuery(
        "SELECT e FROM AdminModule e " +
            "WHERE e.moduleType = ?0 AND e.moduleName = ?1"
    )
    AdminModule findByModuleTypeAndModuleName(String moduleType, String moduleName);
}
