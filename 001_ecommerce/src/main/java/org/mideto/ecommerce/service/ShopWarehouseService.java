/*
 * Manages shop warehouse records: it creates, upserts, updates and deletes them, and reads them as
 * models by id, by shop and display name, or by shop with some ids excluded. Writes turn a save
 * model into an entity, either a fresh one or one merged into the entity loaded by id, and then
 * save it. Reads pass each loaded entity through the entity-to-model converter.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.model.SaveShopWarehouseModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.repo.ShopWarehouseRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class ShopWarehouseService {

    private final ShopWarehouseRepository warehouseRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public long addWarehouse(SaveShopWarehouseModel model) {
        ShopWarehouse entity = modelToEntityConverter.toEntity(model);
        warehouseRepository.save(entity);
        // The id is read from the entity after save, so the caller gets the id the stored
        // warehouse holds.
        return entity.getId();
    }

    public long saveWarehouse(long warehouseId, SaveShopWarehouseModel model) {
        ShopWarehouse entity = warehouseRepository.findById(warehouseId);
        // If no warehouse has this id, a new entity is built from the model alone. warehouseId is
        // not passed to the converter, and the returned id is whatever the saved entity holds.
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
        } else {
            modelToEntityConverter.mergeToEntity(model, entity);
        }
        warehouseRepository.save(entity);
        return entity.getId();
    }

    public void updateWarehouse(long warehouseId, SaveShopWarehouseModel model) {
        ShopWarehouse entity = warehouseRepository.findById(warehouseId);
        // Unlike saveWarehouse, a missing id here is an error rather than a create.
        if (entity == null) {
            throw new ResourceNotFoundException("shopWarehouse");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        warehouseRepository.save(entity);
    }

    public void deleteWarehouseById(long shopWarehouseId) {
        warehouseRepository.delete(shopWarehouseId);
    }

    public ShopWarehouseModel getWarehouseById(long warehouseId) {
        // The repository result goes straight to the converter, including when no warehouse
        // matches.
        return entityToModelConverter.toModel(
            warehouseRepository.findById(warehouseId)
        );
    }

    public ShopWarehouseModel getWarehouseByShopIdAndDisplayName(
        long shopId,
        String displayName
    ) {
        return entityToModelConverter.toModel(
            warehouseRepository
                .findByShopIdAndDisplayName(shopId, displayName)
        );
    }

    public Map<Long, ShopWarehouseModel> getWarehouseMapByIds(
        Collection<Long> ids
    ) {
        // Skips the query for an empty id collection and returns an immutable empty map.
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        // Requested ids with no warehouse are absent from the result.
        return warehouseRepository
            .findListByIds(ids)
            .stream()
            .collect(Collectors.toMap(
                ShopWarehouse::getId,
                entityToModelConverter::toModel
            ));
    }

    public List<ShopWarehouseModel> getWarehousesByShopId(long shopId) {
        return EzyLists.newArrayList(
            warehouseRepository.findListByField("shopId", shopId),
            entityToModelConverter::toModel
        );
    }

    public List<ShopWarehouseModel> getWarehousesByShopIdAndExclusiveIds(
        long shopId,
        Set<Long> exclusiveIds
    ) {
        // Loads all of the shop's warehouses, then drops those whose id is in exclusiveIds. For
        // example, warehouses 1, 2 and 3 with {2} give 1 and 3, and an empty set keeps them all.
        return EzyLists.filter(
            getWarehousesByShopId(shopId),
            it -> !exclusiveIds.contains(it.getId())
        );
    }
}
