// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminDataIndexRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.List;

import org.mideto.ezyplatform.entity.DataIndex;

@EzyRepository
public interface AdminDataIndexRepository extends EzyDatabaseRepository<Long, DataIndex> {

    @EzyQuery(
        "SELECT e FROM DataIndex e " +
            "WHERE e.dataType = ?0 AND e.dataId = ?1"
    )
    List<DataIndex> findByDataTypeAndDataId(String dataType, long dataId);
}
