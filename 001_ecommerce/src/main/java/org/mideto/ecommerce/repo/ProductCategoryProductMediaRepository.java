/*
 * Stores per-category media choices for products under a composite ProductCategoryProductMediaId
 * key, with ordered reads and scoped deletes.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductCategoryProductMedia;
import org.mideto.ecommerce.entity.ProductCategoryProductMediaId;

public interface ProductCategoryProductMediaRepository
    extends EzyDatabaseRepository<ProductCategoryProductMediaId, ProductCategoryProductMedia> {

    /**
     * Ascending order makes the single returned row the one with the lowest displayOrder in the
     * category.
     */
    @EzyQuery("SELECT e FROM ProductCategoryProductMedia e WHERE e.productCategoryId = ?0 ORDER BY e.displayOrder ASC")
    ProductCategoryProductMedia findOneByProductCategoryIdOrderByDisplayOrderAsc(long productCategoryId);

    /**
     * All three filters apply together (the one category, a listed product and a listed media),
     * and rows come back highest displayOrder first.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategoryProductMedia e" +
            " WHERE e.productCategoryId = ?0 AND e.productId IN ?1 AND e.mediaId IN ?2" +
            " ORDER BY e.displayOrder DESC"
    )
    List<ProductCategoryProductMedia> findByCategoryAndProductIdInAndMediaInOrderByDisplayOrderDesc(
        long categoryId,
        Collection<Long> productIds,
        Collection<Long> mediaIds
    );

    void deleteByProductCategoryIdAndProductId(long productCategoryId, long productId);

    void deleteByProductCategoryIdAndProductIdIn(
        long productCategoryId,
        Collection<Long> productIds
    );

    /**
     * This delete is not scoped to a category: it removes the product-media pairing from every
     * category at once.
     */
    void deleteByProductIdAndMediaId(long productId, long mediaId);
}
