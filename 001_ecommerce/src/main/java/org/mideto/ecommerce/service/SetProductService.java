/*
 * Manages directed links from a product A to other products B, each with a display order. A
 * product is never linked to itself. Bulk adding removes duplicate and already stored pairs before
 * saving in one call, and new pairs get display order 0. Reads return the B ids of an A with skip
 * and limit paging.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.SetProduct;
import org.mideto.ecommerce.entity.SetProductId;
import org.mideto.ecommerce.repo.SetProductRepository;

@AllArgsConstructor
public class SetProductService {

    private final SetProductRepository setProductRepository;

    /**
     * Saves the pair with the given display order, so an existing pair's row is written again.
     */
    public void saveSetProduct(
        long productIdA,
        long productIdB,
        int displayOrder
    ) {
        // A product linked to itself is ignored.
        if (productIdA == productIdB) {
            return;
        }
        setProductRepository.save(
            new SetProduct(productIdA, productIdB, displayOrder)
        );
    }

    public void addSetProducts(
        long productIdA,
        Collection<Long> productIdBs
    ) {
        // Collects distinct candidate pairs. For A = 1 and Bs [2, 1, 2, 3], the result is (1,2)
        // and (1,3).
        List<SetProductId> newIds = new ArrayList<>();
        for (Long productIdB : productIdBs) {
            if (productIdB != productIdA) {
                SetProductId id = new SetProductId(productIdA, productIdB);
                // List.contains relies on SetProductId's equals to spot repeats.
                if (!newIds.contains(id)) {
                    newIds.add(id);
                }
            }
        }
        // Nothing to add, so no repository calls are made.
        if (newIds.isEmpty()) {
            return;
        }
        // Loads the pairs that already exist and removes them, leaving only pairs to insert.
        List<SetProductId> existedIds = EzyLists.newArrayList(
            setProductRepository.findListByIds(newIds),
            SetProduct::identifier
        );
        newIds.removeAll(existedIds);
        // New pairs all start with display order 0; if every pair existed, an empty list is saved.
        setProductRepository.save(
            EzyLists.newArrayList(
                newIds,
                it -> new SetProduct(
                    it.getProductIdA(),
                    it.getProductIdB(),
                    0
                )
            )
        );
    }

    public void deleteSetProduct(
        long productIdA,
        long productIdB
    ) {
        setProductRepository.delete(
            new SetProductId(productIdA, productIdB)
        );
    }

    public void deleteSetProducts(
        long productIdA,
        Collection<Long> productIdBs
    ) {
        // Skips the repository call for an empty collection.
        if (productIdBs.isEmpty()) {
            return;
        }
        setProductRepository.deleteByProductIdAAndProductIdBIn(
            productIdA,
            productIdBs
        );
    }

    public List<Long> getSetProductIdsByProductIdA(
        long productIdA,
        int skip,
        int limit
    ) {
        // Returns only the B ids for A, paged by skip and limit in the order the repository
        // returns.
        return EzyLists.newArrayList(
            setProductRepository.findByProductIdAOrderByDisplayOrderDesc(
                productIdA,
                Next.fromSkipLimit(skip, limit)
            ),
            SetProduct::getProductIdB
        );
    }
}
