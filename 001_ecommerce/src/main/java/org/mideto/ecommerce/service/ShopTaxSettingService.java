/*
 * Stores and reads tax percentages keyed by shop, country, currency, product category and product.
 * Saving looks up the row by all five keys, then creates or merges it, and writes a history row
 * after each change. An unchanged percentage skips both writes. Reads pass 0 for the four non-shop
 * keys, so they only see the row keyed by shop alone.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ShopTaxSetting;
import org.mideto.ecommerce.model.SaveShopTaxSettingModel;
import org.mideto.ecommerce.repo.ShopTaxSettingHistoryRepository;
import org.mideto.ecommerce.repo.ShopTaxSettingRepository;

@AllArgsConstructor
public class ShopTaxSettingService {

    private final ShopTaxSettingRepository shopTaxSettingRepository;
    /**
     * Receives one history entity for every save that saveShopTaxSetting completes.
     */
    private final ShopTaxSettingHistoryRepository shopTaxSettingHistoryRepository;
    private final EcommerceEntityToEntityConverter entityToEntityConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveShopTaxSetting(
        long byAdminId,
        long byUserId,
        SaveShopTaxSettingModel model
    ) {
        ShopTaxSetting entity = shopTaxSettingRepository
            .findByShopIdAndCountryIdAndCurrencyIdAndProductCategoryIdAndProductId(
                model.getShopId(),
                model.getCountryId(),
                model.getCurrencyId(),
                model.getProductCategoryId(),
                model.getProductId()
            );
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(
                byAdminId,
                byUserId,
                model
            );
        } else {
            // Objects.equals on BigDecimal also compares scale, so a stored 10.0 and an incoming
            // 10.00 are not equal and still get merged and recorded. Null on both sides counts as
            // equal and returns early.
            if (Objects.equals(
                entity.getTaxPercent(),
                model.getTaxPercent())
            ) {
                return;
            }
            modelToEntityConverter.mergeToEntity(model, entity);
        }
        shopTaxSettingRepository.save(entity);
        // History is built from the entity after it is saved, so it holds the merged values.
        shopTaxSettingHistoryRepository.save(
            entityToEntityConverter.toShopTaxSettingHistory(
                byAdminId,
                byUserId,
                entity
            )
        );
    }

    public BigDecimal getTaxPercentByShopId(long shopId) {
        ShopTaxSetting entity = shopTaxSettingRepository
            .findByShopIdAndCountryIdAndCurrencyIdAndProductCategoryIdAndProductId(
                shopId, 0, 0, 0, 0);
        // Null when no shop-only row exists, and also when that row's percentage is null.
        return entity != null ? entity.getTaxPercent() : null;
    }

    public Map<Long, BigDecimal> getTaxPercentMapByShopIds(Collection<Long> shopIds) {
        // Returns early so no query runs with an empty IN list.
        if (shopIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Null percentages are dropped because Collectors.toMap throws on null values. Shops with
        // no row or a null percentage are absent from the map, and two rows for one shop make
        // toMap throw IllegalStateException.
        return shopTaxSettingRepository
            .findByShopIdInAndCountryIdAndCurrencyIdAndProductCategoryIdAndProductId(
                shopIds,
                0,
                0,
                0,
                0
            )
            .stream()
            .filter(it -> it.getTaxPercent() != null)
            .collect(Collectors.toMap(
                ShopTaxSetting::getShopId,
                ShopTaxSetting::getTaxPercent
            ));
    }
}
