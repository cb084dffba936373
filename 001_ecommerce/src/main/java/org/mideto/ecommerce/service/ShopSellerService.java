/*
 * Stores, removes and looks up links between a shop and a user, keyed by the pair of shop id and
 * user id, and converts between repository entities and models with the two converters. Saving
 * works as an upsert: it first looks the pair up, then builds a new entity or merges the model
 * into the one it found, and saves the result.
 */
package org.mideto.ecommerce.service;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.entity.ShopSellerId;
import org.mideto.ecommerce.model.SaveShopSellerModel;
import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ecommerce.repo.ShopSellerRepository;

@AllArgsConstructor
public class ShopSellerService {

    private final ShopSellerRepository shopSellerRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveShopSeller(SaveShopSellerModel model) {
        // A null result means this shop and user pair has no link yet.
        ShopSeller entity =
            shopSellerRepository.findById(
                new ShopSellerId(
                    model.getShopId(), model.getUserId()
                )
            );
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
        } else {
            // The loaded entity is updated in place, so the save below writes that same entity.
            modelToEntityConverter.mergeToEntity(
                model,
                entity
            );
        }
        shopSellerRepository.save(entity);
    }

    public void deleteShopSeller(long shopId, long userId) {
        shopSellerRepository.delete(
            new ShopSellerId(shopId, userId)
        );
    }

    public boolean containsShopSellerByUserId(long userId) {
        // This checks userId only, so it is true if the user is a seller in any shop.
        return shopSellerRepository.containsByField("userId", userId);
    }

    public ShopSellerModel getShopSellerByShopIdAndUserId(
        long shopId, long userId
    ) {
        ShopSeller entity = shopSellerRepository.findById(
            new ShopSellerId(shopId, userId)
        );
        // The entity is passed to the converter without a null check.
        return entityToModelConverter.toModel(entity);
    }

    public Map<Long, ShopSellerModel> getShopSellerMapByShopIdAndUserIds(
        long shopId,
        Collection<Long> userIds
    ) {
        // This skips the repository call for an empty collection and returns an immutable empty
        // map.
        if (userIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // The map is keyed by user id. Users with no link are left out, so asking for {5, 9} when
        // only 5 sells here gives {5=model}. Collectors.toMap throws if two entities share a
        // userId.
        return shopSellerRepository.findByShopIdAndUserIdIn(shopId, userIds)
            .stream()
            .collect(Collectors.toMap(
                ShopSeller::getUserId,
                entityToModelConverter::toModel
            ));
    }
}
