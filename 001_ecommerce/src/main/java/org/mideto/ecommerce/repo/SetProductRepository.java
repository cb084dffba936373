/*
 * Stores product pairs (productIdA, productIdB) under the composite key SetProductId. The rows for
 * one productIdA are listed by descending displayOrder.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.SetProduct;
import org.mideto.ecommerce.entity.SetProductId;

@EzyRepository
public interface SetProductRepository
    extends EzyDatabaseRepository<SetProductId, SetProduct> {

    /**
     * One call removes every pair that runs from the given productIdA to any of the listed
     * productIdB values.
     */
    void deleteByProductIdAAndProductIdBIn(
        long productIdA,
        Collection<Long> productIdsB
    );

    @EzyQuery(
        "SELECT e FROM SetProduct e " +
            "WHERE e.productIdA = ?0 " +
            "ORDER BY e.displayOrder DESC"
    )
    List<SetProduct> findByProductIdAOrderByDisplayOrderDesc(
        long productIdA,
        Next next
    );
}
