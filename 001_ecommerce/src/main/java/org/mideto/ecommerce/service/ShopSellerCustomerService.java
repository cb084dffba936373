/*
 * Saves, deletes and reads the link between a shop, a seller and a customer, identified by a
 * composite key of those three ids. Saving is an upsert: it looks up the existing entity by that
 * key, then either builds a new one or merges the model into it before persisting. Lookups convert
 * entities to models through the entity converter. The batch lookup returns those models keyed by
 * customer id.
 */
package org.mideto.ecommerce.service;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopSellerCustomerId;
import org.mideto.ecommerce.model.SaveShopSellerCustomerModel;
import org.mideto.ecommerce.model.ShopSellerCustomerModel;
import org.mideto.ecommerce.repo.ShopSellerCustomerRepository;

@AllArgsConstructor
public class ShopSellerCustomerService {

    private final ShopSellerCustomerRepository shopSellerCustomerRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveShopSeller(SaveShopSellerCustomerModel model) {
        ShopSellerCustomer entity = shopSellerCustomerRepository.findById(
            new ShopSellerCustomerId(
                model.getShopId(),
                model.getSellerId(),
                model.getCustomerId()
            )
        );
        // With no stored record a fresh entity is built. Otherwise the model is merged into the
        // loaded one, so the save below writes to the existing key instead of creating a second
        // record for it.
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
        } else {
            modelToEntityConverter.mergeToEntity(
                model,
                entity
            );
        }

        shopSellerCustomerRepository.save(entity);
    }

    /**
     * userId fills the seller position of the composite key, matching sellerId in the other
     * methods.
     */
    public void deleteShopSeller(
        long shopId,
        long userId,
        long customerId
    ) {
        shopSellerCustomerRepository.delete(
            new ShopSellerCustomerId(shopId, userId, customerId)
        );
    }

    public ShopSellerCustomerModel getShopSellerCustomerById(
        long shopId,
        long sellerId,
        long customerId
    ) {
        ShopSellerCustomer entity = shopSellerCustomerRepository.findById(
            new ShopSellerCustomerId(
                shopId,
                sellerId,
                customerId
            )
        );
        return entityToModelConverter.toModel(entity);
    }

    public Map<Long, ShopSellerCustomerModel>
    getShopSellerCustomerMapByShopIdAndSellerIdAndCustomerIds(
        long shopId,
        long sellerId,
        Collection<Long> customerIds
    ) {
        // An empty id collection returns an immutable empty map and skips the query.
        if (customerIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Shop and seller are fixed, so the composite key holds each customer at most once.
        // Collectors.toMap would throw IllegalStateException if a customer id appeared twice.
        // Requested ids with no record are simply absent from the map.
        return shopSellerCustomerRepository.findByShopIdAndSellerIdAndCustomerIdIn(
                shopId,
                sellerId,
                customerIds
            ).stream()
            .collect(Collectors.toMap(
                ShopSellerCustomer::getCustomerId,
                entityToModelConverter::toModel
            ));
    }
}
