/*
 * Stores and reads per-branch details records whose repository key is the shop branch id: delete
 * and findById take a shopBranchId directly. Saving converts the model to an entity and persists
 * it. Reads convert entities back to models, either as a list or as a map keyed by branch id.
 */
package org.mideto.ecommerce.service;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ShopBranchDetails;
import org.mideto.ecommerce.model.SaveShopBranchDetailsModel;
import org.mideto.ecommerce.model.ShopBranchDetailsModel;
import org.mideto.ecommerce.repo.ShopBranchDetailsRepository;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;

@AllArgsConstructor
public class ShopBranchDetailsService {
    private final ShopBranchDetailsRepository shopBranchDetailsRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveShopBranchDetails(SaveShopBranchDetailsModel model) {
        ShopBranchDetails details = modelToEntityConverter.toEntity(model);
        shopBranchDetailsRepository.save(details);
    }

    /**
     * The repository key is the branch id, so this removes the details record of that one branch.
     */
    public void deleteShopBranchDetailsByShopBranchId(long shopBranchId) {
        shopBranchDetailsRepository.delete(shopBranchId);
    }

    public ShopBranchDetailsModel getShopBranchDetailsByShopBranchId(long shopBranchId) {
        ShopBranchDetails details = shopBranchDetailsRepository.findById(shopBranchId);
        return entityToModelConverter.toModel(details);
    }

    public List<ShopBranchDetailsModel> getShopBranchDetailsByShopBranchIds(Collection<Long> shopBranchIds) {
        // An empty id set returns at once without a query; a null collection would throw
        // NullPointerException here.
        if (shopBranchIds.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            shopBranchDetailsRepository.findListByIds(shopBranchIds),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, ShopBranchDetailsModel> getShopBranchDetailsMapByShopBranchIds(Collection<Long> shopBranchIds) {
        if (shopBranchIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Map keys come from getShopBranchId; a branch id repeated across the returned rows makes
        // Collectors.toMap throw IllegalStateException.
        return shopBranchDetailsRepository.findListByIds(shopBranchIds)
            .stream()
            .collect(Collectors.toMap(
                ShopBranchDetails::getShopBranchId,
                entityToModelConverter::toModel)
            );
    }
}
