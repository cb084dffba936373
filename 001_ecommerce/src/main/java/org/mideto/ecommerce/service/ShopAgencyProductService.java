/*
 * Links shop agencies to products and lists the agencies attached to a product. Bulk adding goes
 * pair by pair through an existence check, so each agency and product pair is stored once. Deletes
 * work by pair or by a product id list. Listing queries are capped at 300 rows and turned into
 * name models by the result converter.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.ShopAgencyProduct;
import org.mideto.ecommerce.model.ShopAgencyNameModel;
import org.mideto.ecommerce.repo.ShopAgencyProductRepository;

@AllArgsConstructor
public class ShopAgencyProductService {

    private final ShopAgencyProductRepository agencyProductRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    public void addAgencyProducts(
        long agencyId,
        Collection<Long> productIds
    ) {
        // One lookup per product id; ids already linked to the agency are skipped by the called
        // method.
        for (long productId : productIds) {
            this.addAgencyProductIfNotExists(agencyId, productId);
        }
    }

    public void addAgencyProductIfNotExists(
        long agencyId,
        long productId
    ) {
        // Saves a new link only when none exists for this agency and product, keeping one row per
        // pair.
        ShopAgencyProduct entity = agencyProductRepository
            .findByAgencyIdAndProductId(agencyId, productId);
        if (entity == null) {
            agencyProductRepository.save(
                modelToEntityConverter.toShopAgencyProduct(
                    agencyId,
                    productId
                )
            );
        }
    }

    public void deleteAgencyProductsByAgencyIdAndProductId(
        long agencyId,
        long productId
    ) {
        agencyProductRepository.deleteByAgencyIdAndProductId(
            agencyId,
            productId
        );
    }

    public void deleteAgencyProductsByAgencyIdAndProductIds(
        long agencyId,
        Collection<Long> productIds
    ) {
        // Returns early so no delete is issued with an empty IN list.
        if (productIds.isEmpty()) {
            return;
        }
        agencyProductRepository.deleteByAgencyIdAndProductIdIn(
            agencyId,
            productIds
        );
    }

    public List<ShopAgencyNameModel> getAgencyNamesByProductId(
        long productId
    ) {
        // At most 300 agency names come back, in the repository's order, each converted from a
        // query result to a model.
        return EzyLists.newArrayList(
            agencyProductRepository.findShopAgencyNamesByProductIdOrderByIdDesc(
                productId,
                Next.limit(300)
            ),
            resultToModelConverter::toModel
        );
    }

    /**
     * Same as the unfiltered version but limited to agencies of the given type, also capped at
     * 300.
     */
    public List<ShopAgencyNameModel> getAgencyNamesByTypeAndProductId(
        String type,
        long productId
    ) {
        return EzyLists.newArrayList(
            agencyProductRepository
                .findShopAgencyNamesByTypeAndProductIdOrderByIdDesc(
                    type,
                    productId,
                    Next.limit(300)
                ),
            resultToModelConverter::toModel
        );
    }
}
