/*
 * Maintains product-to-upsell links and reads them back page by page. Single links are saved or
 * deleted directly through the repository. addUpsellProducts turns a group of products into links
 * in both directions and skips pairs that are already stored. Reads run the same paged, ordered
 * repository query and return either converted models or bare upsell ids.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.UpsellProduct;
import org.mideto.ecommerce.entity.UpsellProductId;
import org.mideto.ecommerce.model.SaveUpsellProductModel;
import org.mideto.ecommerce.model.UpsellProductModel;
import org.mideto.ecommerce.repo.UpsellProductRepository;

@AllArgsConstructor
public class UpsellProductService {

    private final UpsellProductRepository upsellProductRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveUpsellProduct(
        SaveUpsellProductModel model
    ) {
        // Drops a model whose upsell id equals its main id as compared here, so the product is not
        // saved as its own upsell.
        if (model.getUpsellProductId() == model.getMainProductId()) {
            return;
        }
        upsellProductRepository.save(
            modelToEntityConverter.toEntity(model)
        );
    }

    public void addUpsellProducts(
        long mainProductId,
        Collection<Long> upsellProductIds
    ) {
        // An empty list returns before anything is read or written, so the main product alone is
        // never linked.
        if (upsellProductIds.isEmpty()) {
            return;
        }
        // The set merges duplicate upsell ids, and also a main id that appears among them. For
        // example, main 1 with upsells [2, 2, 3] gives {1, 2, 3}.
        Set<Long> allProductIds = new HashSet<>(upsellProductIds);
        allProductIds.add(mainProductId);

        List<UpsellProductId> newIds = new ArrayList<>();

        // link every product of the group with every other one
        for (Long productId : allProductIds) {
            // Builds every ordered pair of distinct ids, n*(n-1) in total. For {1, 2, 3} that is
            // (1,2), (1,3), (2,1), (2,3), (3,1) and (3,2), so links run both ways.
            for (Long upsellProductId : allProductIds) {
                if (!Objects.equals(upsellProductId, productId)) {
                    newIds.add(
                        new UpsellProductId(
                            productId,
                            upsellProductId
                        )
                    );
                }
            }
        }

        // One batch lookup fetches whichever of those pairs already exist. removeAll then drops
        // them by UpsellProductId equality, so re-adding a group inserts only the missing pairs.
        List<UpsellProductId> existedIds = EzyLists.newArrayList(
            this.upsellProductRepository.findListByIds(newIds),
            UpsellProduct::identifier
        );
        newIds.removeAll(existedIds);

        List<UpsellProduct> newEntities = EzyLists.newArrayList(
            newIds,
            it ->
                this.modelToEntityConverter.toEntity(
                    SaveUpsellProductModel.builder()
                        .mainProductId(it.getMainProductId())
                        .upsellProductId(it.getUpsellProductId())
                        .build()
                )
        );
        // Saves the remaining pairs in one call; this is an empty list when every pair already
        // existed.
        this.upsellProductRepository.save(newEntities);
    }

    public void deleteUpsellProduct(
        long mainProductId,
        long upsellProductId
    ) {
        upsellProductRepository.delete(
            new UpsellProductId(
                mainProductId,
                upsellProductId
            )
        );
    }

    public void deleteUpsellProducts(
        long mainProductId,
        Collection<Long> upsellProductIds
    ) {
        // An empty list returns early and skips a delete with an empty IN set.
        if (upsellProductIds.isEmpty()) {
            return;
        }
        upsellProductRepository.deleteByMainProductIdAndUpsellProductIdIn(
            mainProductId,
            upsellProductIds
        );
    }

    public List<UpsellProductModel> getUpsellProductsByMainProductId(
        long mainProductId,
        int skip,
        int limit
    ) {
        // Skip and limit become a Next page for the repository query named for display order
        // descending, and each entity becomes a model.
        return EzyLists.newArrayList(
            upsellProductRepository.findByMainProductIdOrderByDisplayOrderDesc(
                mainProductId,
                Next.fromSkipLimit(skip, limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<Long> getUpsellProductIdsByMainProductId(
        long mainProductId,
        int skip,
        int limit
    ) {
        // Runs the same query and paging as above but keeps only each row's upsell product id.
        return EzyLists.newArrayList(
            upsellProductRepository.findByMainProductIdOrderByDisplayOrderDesc(
                mainProductId,
                Next.fromSkipLimit(skip, limit)
            ),
            UpsellProduct::getUpsellProductId
        );
    }
}
