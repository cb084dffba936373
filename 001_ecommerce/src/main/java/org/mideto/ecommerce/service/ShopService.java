/*
 * Manages shops: creation, updates, deletion, counts and lookups by id, name, keyword and batches
 * of ids. Creation includes a create-if-absent by name and a variant that records the creating
 * admin and user. Many lookups fall back to a default shop resolved in three steps: the id from
 * settings, then the repository's default activated shop, then its first activated shop.
 * Single-field updates load the entity or throw ResourceNotFoundException, set the field, call the
 * converter's updated-at merge and save.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.model.SaveShopModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.repo.ShopRepository;
import org.mideto.ecommerce.result.HeadquartersIdResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.result.IdResult;

@AllArgsConstructor
public class ShopService {

    private final EcommerceSettingService settingService;
    private final ShopRepository shopRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * Matches on the name exactly as given. An existing shop's id is returned unchanged, and only
     * a missing name leads to an insert.
     */
    public long addShopIfNotExists(SaveShopModel model) {
        Shop shop = shopRepository.findByField(
            "name",
            model.getName()
        );
        if (shop == null) {
            return addShop(model);
        }
        return shop.getId();
    }

    public long addShop(SaveShopModel model) {
        Shop entity = modelToEntityConverter.toEntity(model);

        // The id is read from the entity after saving, so the repository must put the generated id
        // onto the passed entity for the return value to be meaningful.
        shopRepository.save(entity);
        return entity.getId();
    }

    public long addShop(
        long byAdminId,
        long byUserId,
        SaveShopModel model
    ) {
        Shop entity = modelToEntityConverter.toEntity(model);
        // Records which admin and which user created the shop; the rest of the entity comes from
        // the model as in the plain addShop.
        entity.setCreatedByAdminId(byAdminId);
        entity.setCreatedByUserId(byUserId);

        shopRepository.save(entity);
        return entity.getId();
    }

    public void updateShop(long shopId, SaveShopModel model) {
        Shop entity = shopRepository.findById(shopId);
        // Unlike the getters with a default fallback, an unknown id here is an error, and nothing
        // is merged or saved.
        if (entity == null) {
            throw new ResourceNotFoundException("shop");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        shopRepository.save(entity);
    }

    public void updateHeadquartersId(
        long shopId,
        long headquartersBranchId
    ) {
        Shop entity = getShopEntityByIdOrThrow(shopId);
        entity.setHeadquartersId(headquartersBranchId);
        // Setting the field directly skips mergeToEntity, so the converter is called separately on
        // the entity before the save persists both changes.
        modelToEntityConverter.mergeUpdatedAtToShopEntity(entity);
        shopRepository.save(entity);
    }

    public void updateMainWarehouseId(
        long shopId,
        long mainWarehouseId
    ) {
        Shop entity = getShopEntityByIdOrThrow(shopId);
        entity.setMainWarehouseId(mainWarehouseId);
        modelToEntityConverter.mergeUpdatedAtToShopEntity(entity);
        shopRepository.save(entity);
    }

    public void deleteShopById(long shopId) {
        shopRepository.delete(shopId);
    }

    public ShopModel getDefaultShop() {
        Shop entity = getDefaultShopEntity();
        return entityToModelConverter.toModel(entity);
    }

    public long getDefaultShopId() {
        Shop entity = getDefaultShopEntity();
        // 0 stands for no shop at all, which happens only when none of the three fallback lookups
        // finds one.
        return entity != null ? entity.getId() : 0;
    }

    private Shop getDefaultShopEntity() {
        long defaultShopId = settingService.getDefaultShopId();
        Shop entity = null;
        // A setting of 0 or below skips the id lookup and goes straight to the default activated
        // shop. An id that no longer exists also falls through to the next step.
        if (defaultShopId > 0) {
            entity = shopRepository.findById(defaultShopId);
        }
        if (entity == null) {
            entity = shopRepository.findDefaultActivatedShop();
        }
        if (entity == null) {
            entity = shopRepository.findFirstActivatedShop();
        }
        // May still be null when the repository has no default or activated shop. Callers then
        // pass null on to the converter.
        return entity;
    }

    public ShopModel getShopById(long shopId) {
        return entityToModelConverter.toModel(
            shopRepository.findById(shopId)
        );
    }

    public ShopModel getShopByIdOrDefault(long shopId) {
        Shop entity = shopRepository.findById(shopId);
        // An unknown id, such as that of a deleted shop, silently resolves to the default shop
        // instead of no shop.
        if (entity == null) {
            entity = getDefaultShopEntity();
        }
        return entityToModelConverter.toModel(entity);
    }

    public ShopNameModel getShopNameById(long shopId) {
        return entityToModelConverter.toShopNameModel(
            shopRepository.findById(shopId)
        );
    }

    public ShopNameModel getShopNameByIdOrDefault(long shopId) {
        Shop shop = shopRepository.findById(shopId);
        if (shop == null) {
            shop = getDefaultShopEntity();
        }
        return entityToModelConverter.toShopNameModel(shop);
    }

    public ShopModel getShopByName(String shopName) {
        // The name is lowercased before the lookup, so only a stored name equal to that lowercase
        // form matches. shopName must not be null.
        return entityToModelConverter.toModel(
            shopRepository.findByField("name", shopName.toLowerCase())
        );
    }

    public List<ShopModel> getAllShops() {
        // All shops means at most the first 1500 rows from offset 0.
        return getShops(1500);
    }

    public List<ShopModel> getShops(int limit) {
        return EzyLists.newArrayList(
            shopRepository.findAll(0, limit),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, ShopNameModel> getShopNameMapByIds(
        Collection<Long> shopIds
    ) {
        if (shopIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by shop id. Ids with no shop are absent, and toMap would throw on a repeated id.
        return shopRepository.findListByIds(shopIds).stream()
            .collect(Collectors.toMap(
                Shop::getId,
                entityToModelConverter::toShopNameModel
            ));
    }

    public List<ShopModel> getShopsByIds(Collection<Long> shopIds) {
        if (shopIds.isEmpty()) {
            return Collections.emptyList();
        }
        return EzyLists.newArrayList(
            shopRepository.findListByIds(shopIds),
            entityToModelConverter::toModel
        );
    }

    public List<ShopModel> getShopsByKeywords(
        Collection<String> keywords,
        int limit
    ) {
        if (keywords.isEmpty()) {
            return Collections.emptyList();
        }
        // A shop matched by more than one keyword can come back several times. distinct removes
        // these repeats by entity equality while keeping the repository's order.
        return shopRepository.findByKeywordIn(
                keywords,
                Next.limit(limit)
            ).stream()
            .distinct()
            .map(entityToModelConverter::toModel)
            .collect(Collectors.toList());
    }

    public long getHeadquartersIdById(long shopId) {
        IdResult result = shopRepository.findHeadquartersIdById(shopId);
        // 0 means the shop was not found or has no headquarters result.
        return result != null ? result.getId() : 0;
    }

    public Map<Long, Long> getHeadquartersIdMapById(Collection<Long> shopIds) {
        if (shopIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Maps each found shop id to its headquarters id. Ids the repository does not return are
        // missing from the map.
        return shopRepository.findHeadquartersIdByIdIn(shopIds).stream()
            .collect(Collectors.toMap(
                HeadquartersIdResult::getShopId,
                HeadquartersIdResult::getHeadquartersId
            ));
    }

    public long countAllShops() {
        return shopRepository.count();
    }

    public long countShopsByStatus(String status) {
        return shopRepository.countByStatus(status);
    }

    /**
     * Shared by the single-field updates so each fails the same way, with
     * ResourceNotFoundException("shop"), before any change is made.
     */
    private Shop getShopEntityByIdOrThrow(long shopId) {
        Shop entity = shopRepository.findById(shopId);
        if (entity == null) {
            throw new ResourceNotFoundException("shop");
        }
        return entity;
    }
}
