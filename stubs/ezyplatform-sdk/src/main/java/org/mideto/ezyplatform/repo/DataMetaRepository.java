// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.DataMetaRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.List;

import org.mideto.ezyplatform.entity.DataMeta;

@EzyRepository
public interface DataMetaRepository extends EzyDatabaseRepository<Long, DataMeta> {

    @EzyQuery(
        "SELECT e FROM DataMeta e " +
            "WHERE e.dataType = ?0 AND e.dataId = ?1 AND e.metaKey = ?2"
    )
    DataMeta findByDataTypeAndDataIdAndMetaKey(
        String dataType,
        long dataId,
        String metaKey
    );

    @EzyQuery(
        "SELECT e FROM DataMeta e " +
            "WHERE e.dataType = ?0 AND e.dataId = ?1 ORDER BY e.id ASC"
    )
    List<DataMeta> findByDataTypeAndDataId(String dataType, long dataId);
}
