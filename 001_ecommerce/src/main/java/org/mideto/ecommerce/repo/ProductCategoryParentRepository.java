/*
 * Stores child-to-parent links between product categories under a composite
 * ProductCategoryParentId key and finds them from either side.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductCategoryParent;
import org.mideto.ecommerce.entity.ProductCategoryParentId;

public interface ProductCategoryParentRepository
    extends EzyDatabaseRepository<ProductCategoryParentId, ProductCategoryParent> {

    /**
     * Removes the links where the category is the child; deleteByParentId removes those where it
     * is the parent.
     */
    void deleteByCategoryId(long categoryId);

    void deleteByParentId(long parentId);

    List<ProductCategoryParent> findByCategoryIdIn(Collection<Long> categoryIds);

    List<ProductCategoryParent> findByParentIdAndCategoryIdIn(
        long parentId,
        Collection<Long> categoryIds
    );

    List<ProductCategoryParent> findByCategoryIdAndParentIdIn(
        long categoryId,
        Collection<Long> parentIds
    );

    /**
     * Returns the children of all listed parents in one list, highest displayOrder first.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategoryParent e WHERE e.parentId in ?0 ORDER BY e.displayOrder DESC"
    )
    List<ProductCategoryParent> findByParentIdInOrderByDisplayOrderDesc(Collection<Long> parentIds);
}
