/*
 * Stores links from a main product to the upsell products shown with it, keyed by the composite
 * UpsellProductId.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.UpsellProduct;
import org.mideto.ecommerce.entity.UpsellProductId;

@EzyRepository
public interface UpsellProductRepository
    extends EzyDatabaseRepository<UpsellProductId, UpsellProduct> {

    /**
     * Removes the links from one main product to each listed upsell product; links to other upsell
     * products stay.
     */
    void deleteByMainProductIdAndUpsellProductIdIn(
        long mainProductId,
        Collection<Long> upsellProductIds
    );

    /**
     * Lists a main product's upsell links with the highest displayOrder first; next selects the
     * page read.
     */
    @EzyQuery(
        "SELECT e FROM UpsellProduct e" +
            " WHERE e.mainProductId = ?0" +
            " ORDER BY e.displayOrder DESC"
    )
    List<UpsellProduct> findByMainProductIdOrderByDisplayOrderDesc(
        long mainProductId,
        Next next
    );
}
