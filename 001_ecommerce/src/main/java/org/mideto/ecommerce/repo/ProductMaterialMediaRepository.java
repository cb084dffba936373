/*
 * Manages links between product materials and media items under a composite id. Links can be
 * deleted per material or per material and media pair, and read back ordered by displayOrder.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductMaterialMedia;
import org.mideto.ecommerce.entity.ProductMaterialMediaId;

public interface ProductMaterialMediaRepository
    extends EzyDatabaseRepository<
    ProductMaterialMediaId, ProductMaterialMedia
    > {

    /**
     * Removes every media link of one material, whereas the next method removes a single link.
     */
    void deleteByProductMaterialId(long productMaterialId);

    void deleteByProductMaterialIdAndMediaId(
        long productMaterialId, long mediaId
    );

    /**
     * Sorted ascending, so the link with the lowest displayOrder heads the result: for orders 2, 7
     * and 4 that is the row with 2.
     */
    @EzyQuery("SELECT e FROM ProductMaterialMedia e " +
        "WHERE e.productMaterialId = ?0 " +
        "ORDER BY e.displayOrder ASC")
    ProductMaterialMedia findOneByProductMaterialIdOrderByDisplayOrderAsc(
        long productMaterialId
    );

    @EzyQuery("SELECT e FROM ProductMaterialMedia e " +
        "WHERE e.productMaterialId = ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductMaterialMedia> findByProductMaterialIdOrderByDisplayOrderDesc(
        long productMaterialId,
        Next next
    );

    /**
     * Unpaged batch form; rows of all listed materials share one descending sort rather than being
     * grouped per material.
     */
    @EzyQuery("SELECT e FROM ProductMaterialMedia e " +
        "WHERE e.productMaterialId in ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductMaterialMedia> findByProductMaterialIdInOrderByDisplayOrderDesc(
        Collection<Long> ids
    );
}
