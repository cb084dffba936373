// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminWebLanguageRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.List;

import org.mideto.ezyplatform.admin.entity.AdminWebLanguage;

@EzyRepository
public interface AdminWebLanguageRepository
    extends EzyDatabaseRepository<String, AdminWebLanguage> {

    @EzyQuery(
        "SELECT e FROM AdminWebLanguage e " +
            "WHERE e.active = true " +
            "ORDER BY e.displayOrder ASC, e.code ASC"
    )
    List<AdminWebLanguage> findActiveLanguages();
}
