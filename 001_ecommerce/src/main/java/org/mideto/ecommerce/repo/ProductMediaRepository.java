/*
 * Manages links between products and media items under a composite id. Links can be deleted per
 * product or per product and media pair, and read back ordered by displayOrder.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductMedia;
import org.mideto.ecommerce.entity.ProductMediaId;

public interface ProductMediaRepository
    extends EzyDatabaseRepository<ProductMediaId, ProductMedia> {

    void deleteByProductId(long productId);

    void deleteByProductIdAndMediaId(long productId, long mediaId);

    /**
     * Ascending order puts the lowest displayOrder first: for orders 3, 1 and 6, the row with 1
     * heads the result.
     */
    @EzyQuery("SELECT e FROM ProductMedia e " +
        "WHERE e.productId = ?0 " +
        "ORDER BY e.displayOrder ASC")
    ProductMedia findOneByProductIdOrderByDisplayOrderAsc(long productId);

    @EzyQuery("SELECT e FROM ProductMedia e " +
        "WHERE e.productId = ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductMedia> findByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * Unpaged batch form; rows of all listed products share one descending sort rather than being
     * grouped per product.
     */
    @EzyQuery("SELECT e FROM ProductMedia e " +
        "WHERE e.productId in ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductMedia> findByProductIdInOrderByDisplayOrderDesc(
        Collection<Long> ids
    );
}
