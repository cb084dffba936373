/*
 * Stores the sizes defined for each product and reads them by product, by size name or by id. The
 * ordered listings sort by displayOrder descending, so the highest value comes first. The two name
 * queries load only id, productId, sizeName, sizeDisplayName and displayOrder into
 * ProductSizeNameResult rather than whole entities.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductSize;
import org.mideto.ecommerce.result.ProductSizeNameResult;

public interface ProductSizeRepository
    extends EzyDatabaseRepository<Long, ProductSize> {

    void deleteByProductId(long productId);

    List<ProductSize> findByProductId(
        long productId,
        Next next
    );

    ProductSize findByProductIdAndSizeName(
        long productId,
        String sizeName
    );

    /**
     * Matches any listed product with any listed size name. Rows must be matched back to their
     * product by productId and sizeName.
     */
    List<ProductSize> findByProductIdInAndSizeNameIn(
        Collection<Long> productIds,
        Collection<String> sizeNames
    );

    @EzyQuery(
        "SELECT e FROM ProductSize e " +
            "WHERE e.productId = ?0 " +
            "ORDER BY e.displayOrder DESC"
    )
    List<ProductSize> findByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * Filters on size ids alone, with no product filter, so sizes belonging to several products
     * can come back in one list.
     */
    @EzyQuery(
        "SELECT e.id, e.productId, e.sizeName, e.sizeDisplayName, e.displayOrder " +
            "FROM ProductSize e " +
            "WHERE e.id IN ?0"
    )
    List<ProductSizeNameResult> findNamesByIdIn(Collection<Long> ids);

    @EzyQuery(
        "SELECT e.id, e.productId, e.sizeName, e.sizeDisplayName, e.displayOrder " +
            "FROM ProductSize e " +
            "WHERE e.productId = ?0 " +
            "ORDER BY e.displayOrder DESC"
    )
    List<ProductSizeNameResult> findNamesByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );
}
