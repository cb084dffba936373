// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminMenuRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.List;

import org.mideto.ezyplatform.admin.entity.AdminMenu;

@EzyRepository
public interface AdminMenuRepository extends EzyDatabaseRepository<Long, AdminMenu> {

    @EzyQuery(
        "SELECT e FROM AdminMenu e " +
            "WHERE e.moduleName = ?0 " +
            "ORDER BY e.displayOrder ASC, e.id ASC"
    )
    List<AdminMenu> findByModuleName(String moduleName);
}
