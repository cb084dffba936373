/*
 * Links media to product colors under a composite ProductColorMediaId key, with deletes and reads
 * ordered by displayOrder.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductColorMedia;
import org.mideto.ecommerce.entity.ProductColorMediaId;

public interface ProductColorMediaRepository
    extends EzyDatabaseRepository<ProductColorMediaId, ProductColorMedia> {

    /**
     * Clears all media of a color; the next method removes a single color-media pairing.
     */
    void deleteByProductColorId(long productColorId);

    void deleteByProductColorIdAndMediaId(
        long productColorId,
        long mediaId
    );

    /**
     * Ascending order makes the single returned entity the color's media with the lowest
     * displayOrder.
     */
    @EzyQuery(
        "SELECT e FROM ProductColorMedia e" +
            " WHERE e.productColorId = ?0 ORDER BY e.displayOrder ASC"
    )
    ProductColorMedia findOneByProductColorIdOrderByDisplayOrderAsc(long productColorId);

    /**
     * Next selects a slice of the color's media, highest displayOrder first.
     */
    @EzyQuery(
        "SELECT e FROM ProductColorMedia e" +
            " WHERE e.productColorId = ?0 ORDER BY e.displayOrder DESC"
    )
    List<ProductColorMedia> findByProductColorIdOrderByDisplayOrderDesc(
        long productColorId,
        Next next
    );

    /**
     * Unpaged: media of all listed colors are mixed in one list, ordered only by displayOrder.
     */
    @EzyQuery(
        "SELECT e FROM ProductColorMedia e WHERE e.productColorId IN ?0 ORDER BY e.displayOrder DESC"
    )
    List<ProductColorMedia> findByProductColorIdInOrderByDisplayOrderDesc(Collection<Long> productColorIds);
}
