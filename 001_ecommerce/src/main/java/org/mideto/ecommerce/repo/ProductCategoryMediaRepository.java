/*
 * Links media to product categories under a composite ProductCategoryMediaId key, with deletes and
 * reads ordered by displayOrder.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductCategoryMedia;
import org.mideto.ecommerce.entity.ProductCategoryMediaId;

public interface ProductCategoryMediaRepository
    extends EzyDatabaseRepository<ProductCategoryMediaId, ProductCategoryMedia> {

    void deleteByProductCategoryId(long productCategoryId);

    void deleteByProductCategoryIdAndMediaId(long productCategoryId, long mediaId);

    /**
     * Ascending order puts the lowest displayOrder first, so the single returned entity is the
     * category's first-ranked media.
     */
    @EzyQuery("SELECT e FROM ProductCategoryMedia e WHERE e.productCategoryId = ?0 ORDER BY e.displayOrder ASC")
    ProductCategoryMedia findOneByProductCategoryIdOrderByDisplayOrderAsc(long productCategoryId);

    /**
     * Sorted by displayOrder, highest first; Next bounds which slice of that list is returned.
     */
    @EzyQuery("SELECT e FROM ProductCategoryMedia e WHERE e.productCategoryId = ?0 ORDER BY e.displayOrder DESC")
    List<ProductCategoryMedia> findByProductCategoryIdOrderByDisplayOrderDesc(long productCategoryId, Next next);

    /**
     * There is no paging: media of all listed categories come back in one list, interleaved by
     * displayOrder rather than grouped per category.
     */
    @EzyQuery("SELECT e FROM ProductCategoryMedia e WHERE e.productCategoryId in ?0 ORDER BY e.displayOrder DESC")
    List<ProductCategoryMedia> findByProductCategoryIdInOrderByDisplayOrderDesc(Collection<Long> productCategoryId);
}
