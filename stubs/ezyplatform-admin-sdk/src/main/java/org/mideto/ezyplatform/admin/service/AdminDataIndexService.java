// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminDataIndexService, written from the plug-in's callers.
// Search keywords of records (data type + data id) live in the table of the entity DataIndex,
// which the plug-in's queries join to find records by keywords.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.repo.AdminDataIndexRepository;
import org.mideto.ezyplatform.entity.DataIndex;
import org.mideto.ezyplatform.model.SaveDataKeywordModel;

@Service
@AllArgsConstructor
public class AdminDataIndexService {

    private final AdminDataIndexRepository dataIndexRepository;

    // replaces the keywords of the record by the given ones
    public void saveDataKeywords(
        String dataType,
        long dataId,
        Collection<SaveDataKeywordModel> keywords
    ) {
        List<Long> oldIds = new ArrayList<>();
        for (DataIndex entity : dataIndexRepository.findByDataTypeAndDataId(dataType, dataId)) {
            oldIds.add(entity.getId());
        }
        if (!oldIds.isEmpty()) {
            dataIndexRepository.deleteByIds(oldIds);
        }
        List<DataIndex> entities = new ArrayList<>();
        for (SaveDataKeywordModel keyword : keywords) {
            DataIndex entity = new DataIndex();
            entity.setDataType(dataType);
            entity.setDataId(keyword.getDataId());
            entity.setKeyword(keyword.getKeyword());
            entity.setPriority(keyword.getPriority());
            entities.add(entity);
        }
        if (!entities.isEmpty()) {
            dataIndexRepository.save(entities);
        }
    }
}
