// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.DataMetaService, written from the plug-in's callers.
// Key/value metadata of any record (data type + data id) lives in the table ezy_data_meta, one row per
// key: a short value (meta_value) and a long text value (meta_text_value).
package org.mideto.ezyplatform.service;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import org.mideto.ezyplatform.entity.DataMeta;
import org.mideto.ezyplatform.repo.DataMetaRepository;

public class DataMetaService {

    protected final DataMetaRepository dataMetaRepository;

    public DataMetaService(DataMetaRepository dataMetaRepository) {
        this.dataMetaRepository = dataMetaRepository;
    }

    public void saveDataMetaUniqueKey(
        String dataType,
        long dataId,
        String metaKey,
        Object metaValue
    ) {
        DataMeta entity = getOrNewDataMeta(dataType, dataId, metaKey);
        entity.setMetaValue(metaValue != null ? metaValue.toString() : null);
        dataMetaRepository.save(entity);
    }

    public void saveDataMetaTextValueUniqueKeys(
        String dataType,
        long dataId,
        Map<String, ?> textValueByKey
    ) {
        for (Map.Entry<String, ?> entry : textValueByKey.entrySet()) {
            DataMeta entity = getOrNewDataMeta(dataType, dataId, entry.getKey());
            Object value = entry.getValue();
            entity.setMetaTextValue(value != null ? value.toString() : null);
            dataMetaRepository.save(entity);
        }
    }

    public void increaseDataMetaValue(
        String dataType,
        long dataId,
        String metaKey,
        BigInteger delta
    ) {
        DataMeta entity = getOrNewDataMeta(dataType, dataId, metaKey);
        String current = entity.getMetaValue();
        BigInteger value = current == null || current.trim().isEmpty()
            ? BigInteger.ZERO
            : new BigInteger(current.trim());
        entity.setMetaValue(value.add(delta).toString());
        dataMetaRepository.save(entity);
    }

    public Map<String, String> getDataMetaValues(String dataType, long dataId) {
        Map<String, String> answer = new LinkedHashMap<>();
        for (DataMeta entity : dataMetaRepository.findByDataTypeAndDataId(dataType, dataId)) {
            if (entity.getMetaValue() != null) {
                answer.put(entity.getMetaKey(), entity.getMetaValue());
            }
        }
        return answer;
    }

    public Map<String, String> getDataMetaTextValues(String dataType, long dataId) {
        Map<String, String> answer = new LinkedHashMap<>();
        for (DataMeta entity : dataMetaRepository.findByDataTypeAndDataId(dataType, dataId)) {
            if (entity.getMetaTextValue() != null) {
                answer.put(entity.getMetaKey(), entity.getMetaTextValue());
            }
        }
        return answer;
    }

    private DataMeta getOrNewDataMeta(String dataType, long dataId, String metaKey) {
        LocalDateTime now = LocalDateTime.now();
        DataMeta entity = dataMetaRepository
            .findByDataTypeAndDataIdAndMetaKey(dataType, dataId, metaKey);
        if (entity == null) {
            entity = new DataMeta();
            entity.setDataType(dataType);
            entity.setDataId(dataId);
            entity.setMetaKey(metaKey);
            entity.setCreatedAt(now);
        }
        entity.setUpdatedAt(now);
        return entity;
    }
}
