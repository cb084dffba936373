/*
 * Maintains the links that assign products to product categories and reads them back, mostly as
 * distinct product ids of listed categories filtered by product status, paged with Next and
 * ordered by highest id first.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductCategoryProduct;
import org.mideto.ezyplatform.result.IdResult;

public interface ProductCategoryProductRepository
    extends EzyDatabaseRepository<Long, ProductCategoryProduct> {

    /**
     * Drops every product link of the category; the two deletes below narrow this to one product
     * or to a set of products.
     */
    void deleteByCategoryId(long categoryId);

    void deleteByCategoryIdAndProductId(long categoryId, long productId);

    void deleteByCategoryIdAndProductIdIn(long categoryId, Collection<Long> productIds);

    ProductCategoryProduct findByCategoryIdAndProductId(long categoryId, long productId);

    List<ProductCategoryProduct> findByProductIdIn(Collection<Long> productIds);

    /**
     * The id tie-break gives rows with equal displayOrder a fixed order, so consecutive Next pages
     * neither repeat nor skip them.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategoryProduct e" +
            " WHERE e.categoryId = ?0 ORDER BY e.displayOrder DESC, e.id DESC"
    )
    List<ProductCategoryProduct> findByCategoryIdOrderByDisplayOrderDescIdDesc(
        long categoryId,
        Next next
    );

    /**
     * DISTINCT collapses a product linked to several listed categories; for example, product 7 in
     * categories 1 and 2 yields a single id 7. The join keeps only products whose status equals
     * the argument.
     */
    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductCategoryProduct e" +
            " INNER JOIN Product p ON e.productId = p.id WHERE e.categoryId IN ?0" +
            " AND p.status = ?1 ORDER BY e.productId DESC"
    )
    List<IdResult> findProductIdByCategoryIdInAndStatusOrderByProductIdDesc(
        Collection<Long> categoryIds,
        String status,
        Next next
    );

    /**
     * Same as the query above, but it accepts several statuses.
     */
    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductCategoryProduct e" +
            " INNER JOIN Product p ON e.productId = p.id WHERE e.categoryId IN ?0" +
            " AND p.status in ?1 ORDER BY e.productId DESC"
    )
    List<IdResult> findProductIdByCategoryIdInAndStatusInOrderByProductIdDesc(
        Collection<Long> categoryIds,
        Collection<String> status,
        Next next
    );

    /**
     * Placeholders bind by index, not by their order in the text: ?2 is exclusiveProductId and ?1
     * is status, so that one product is left out of the list.
     */
    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductCategoryProduct e" +
            " INNER JOIN Product p ON e.productId = p.id WHERE e.categoryId IN ?0" +
            " AND e.productId != ?2 AND p.status = ?1 ORDER BY e.productId DESC"
    )
    List<IdResult> findProductIdByCategoryIdInAndStatusAndExclusiveProductIdOrderByProductIdDesc(
        Collection<Long> categoryIds,
        String status,
        long exclusiveProductId,
        Next next
    );

    /**
     * Combines a set of allowed statuses with excluding one product id, with ?2 again bound to
     * exclusiveProductId.
     */
    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductCategoryProduct e" +
            " INNER JOIN Product p ON e.productId = p.id WHERE e.categoryId IN ?0" +
            " AND e.productId != ?2 AND p.status in ?1 ORDER BY e.productId DESC"
    )
    List<IdResult> findProductIdByCategoryIdInAndStatusInAndExclusiveProductIdOrderByProductIdDesc(
        Collection<Long> categoryIds,
        Collection<String> statuses,
        long exclusiveProductId,
        Next next
    );
}
