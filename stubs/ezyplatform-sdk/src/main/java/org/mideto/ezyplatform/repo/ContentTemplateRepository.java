// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.ContentTemplateRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.ContentTemplate;

@EzyRepository
public interface ContentTemplateRepository extends EzyDatabaseRepository<Long, ContentTemplate> {

    @EzyQuery(
        "SELECT e FROM ContentTemplate e " +
            "WHERE e.templateType = ?0 AND e.templateName = ?1"
    )
    ContentTemplate findByTemplateTypeAndTemplateName(
        String templateType,
        String templateName
    );
}
