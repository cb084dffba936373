/*
 * Stores and reads shop details records whose repository key is the shop id, converting between
 * models and entities along the way. It also resolves a default shop through ShopRepository to
 * return that shop's details.
 */
package org.mideto.ecommerce.service;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ShopDetails;
import org.mideto.ecommerce.model.SaveShopDetailsModel;
import org.mideto.ecommerce.model.ShopDetailsModel;
import org.mideto.ecommerce.repo.ShopDetailsRepository;
import org.mideto.ecommerce.repo.ShopRepository;
import org.mideto.ezyplatform.result.IdResult;

@AllArgsConstructor
public class ShopDetailsService {
    private final ShopRepository shopRepository;
    private final ShopDetailsRepository shopDetailsRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveShopDetails(SaveShopDetailsModel model) {
        ShopDetails details = modelToEntityConverter.toEntity(model);
        shopDetailsRepository.save(details);
    }

    public void deleteShopDetailsByShopId(long shopId) {
        shopDetailsRepository.delete(shopId);
    }

    public ShopDetailsModel getShopDetailsByShopId(long shopId) {
        ShopDetails details = shopDetailsRepository.findById(shopId);
        return entityToModelConverter.toModel(details);
    }

    /**
     * Tries the default activated shop id first and falls back to the first activated shop id. If
     * both lookups return null, the method returns null without querying details.
     */
    public ShopDetailsModel getDefaultActivatedShopDetails() {
        IdResult shopIdResult = shopRepository.findDefaultActivatedShopId();
        if (shopIdResult == null) {
            shopIdResult = shopRepository.findFirstActivatedShopId();
        }
        return shopIdResult != null
            ? getShopDetailsByShopId(shopIdResult.getId())
            : null;
    }

    public Map<Long, ShopDetailsModel> getShopDetailsMapByIds(Collection<Long> shopIds) {
        if (shopIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by each entity's shop id: repeated shop ids in the result make Collectors.toMap
        // throw IllegalStateException, and empty input returns an empty map without a query.
        return shopDetailsRepository.findListByIds(shopIds)
            .stream()
            .collect(Collectors.toMap(
                ShopDetails::getShopId,
                entityToModelConverter::toModel)
            );
    }
}
