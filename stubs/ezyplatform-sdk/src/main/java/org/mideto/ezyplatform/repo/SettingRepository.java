// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.SettingRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Setting;

@EzyRepository
public interface SettingRepository extends EzyDatabaseRepository<Long, Setting> {

    @EzyQuery("SELECT e FROM Setting e WHERE e.name = ?0")
    Setting findByName(String name);

    @EzyQuery("DELETE FROM Setting e WHERE e.name = ?0")
    void deleteByName(String name);
}
