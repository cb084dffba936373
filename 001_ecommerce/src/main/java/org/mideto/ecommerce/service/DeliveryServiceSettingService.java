/*
 * Stores and reads delivery provider settings, each looked up by a code string, and finds the
 * default provider through the ecommerce settings. Saving inserts or updates by code. Status
 * updates load the row by code and fail when it is missing. Reads turn entities into models with
 * the entity converter, and code-name results into models with the result converter. The batch
 * lookup returns an empty map for an empty code collection without a query.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.DeliveryServiceSetting;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.model.DeliveryServiceCodeNameModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.SaveDeliveryServiceSettingModel;
import org.mideto.ecommerce.repo.DeliveryServiceSettingRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static java.util.stream.Collectors.toMap;

@AllArgsConstructor
public class DeliveryServiceSettingService {

    private final EcommerceSettingService settingService;
    private final DeliveryServiceSettingRepository deliveryServiceSettingRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    /**
     * Looks up a row by code. If none is found, a new entity is built from the model; otherwise
     * the model is merged into the loaded entity and that entity is saved.
     */
    public void saveDeliveryServiceSetting(SaveDeliveryServiceSettingModel model) {
        DeliveryServiceSetting entity =
            deliveryServiceSettingRepository.findByField("code", model.getCode());
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
        } else {
            modelToEntityConverter.mergeToEntity(model, entity);
        }
        deliveryServiceSettingRepository.save(entity);
    }

    public void updateDeliveryServiceSettingStatus(
        String code,
        DeliveryServiceSettingStatus status
    ) {
        // Throws ResourceNotFoundException for an unknown code instead of creating a row.
        DeliveryServiceSetting entity = getDeliveryServiceSettingEntityByCodeOrThrow(code);
        modelToEntityConverter.mergeToEntity(status, entity);
        deliveryServiceSettingRepository.save(entity);
    }

    /**
     * Returns null when no default code is set, because a blank code returns early below.
     * DeliveryServiceFeeService uses that null to decide between throwing and returning zero.
     */
    public DeliveryServiceSettingModel getDefaultDeliveryService() {
        String code = settingService.getDefaultDeliveryServiceCode();
        return getDeliveryServiceByCode(code);
    }

    public DeliveryServiceSettingModel getDeliveryServiceByCode(String code) {
        // A blank code returns null without querying.
        if (isBlank(code)) {
            return null;
        }
        return entityToModelConverter.toModel(
            deliveryServiceSettingRepository.findByField("code", code)
        );
    }

    public DeliveryServiceSettingModel getDeliveryServiceByName(String name) {
        return entityToModelConverter.toModel(
            deliveryServiceSettingRepository.findByField("name", name)
        );
    }

    public List<DeliveryServiceCodeNameModel>
    getActivatedDeliveryServiceNameCodes() {
        return newArrayList(
            deliveryServiceSettingRepository.findActivatedDeliveryServiceCodeNames(),
            resultToModelConverter::toModel
        );
    }

    public Map<String, DeliveryServiceSettingModel>
    getDeliveryServiceSettingMapByCodes(
        Collection<String> codes
    ) {
        if (codes.isEmpty()) {
            return Collections.emptyMap();
        }
        // The map is keyed by code, and Collectors.toMap throws IllegalStateException if two rows
        // share a code.
        return deliveryServiceSettingRepository.findByCodeIn(codes)
            .stream()
            .collect(toMap(
                DeliveryServiceSetting::getCode,
                entityToModelConverter::toModel
            ));
    }

    /**
     * Returns the repository's client key for the code directly, with no blank check or
     * conversion.
     */
    public String getDeliveryClientKeyByCode(String code) {
        return deliveryServiceSettingRepository.findClientKeyByCode(code);
    }

    public long countDeliveryServiceSettingsByStatus(
        DeliveryServiceSettingStatus status
    ) {
        return deliveryServiceSettingRepository.countByStatus(status);
    }

    /**
     * Returns the entity, not a model, so the caller can merge into it and save it.
     */
    private DeliveryServiceSetting getDeliveryServiceSettingEntityByCodeOrThrow(
        String code
    ) {
        DeliveryServiceSetting entity =
            deliveryServiceSettingRepository.findByField("code", code);
        if (entity == null) {
            throw new ResourceNotFoundException("deliveryService");
        }
        return entity;
    }
}
