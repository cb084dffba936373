// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.MediaRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Media;

@EzyRepository
public interface MediaRepository extends EzyDatabaseRepository<Long, Media> {

    @EzyQuery("SELECT e FROM Media e WHERE e.name = ?0")
    Media findByName(String name);
}
