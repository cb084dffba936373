/*
 * Queries product categories by id, name, type, status and keyword, and walks their links to
 * products and parent categories; list methods taking Next are paged, and most sort by
 * displayOrder and then id, both descending.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.result.ProductCategoryNameResult;
import org.mideto.ecommerce.result.ProductCategoryTypeResult;

public interface ProductCategoryRepository extends EzyDatabaseRepository<Long, ProductCategory> {

    /**
     * Returns the category only if its type matches and its status is among those given.
     */
    ProductCategory findByIdAndTypeAndStatusIn(
        long id,
        String type,
        Collection<String> statuses
    );

    ProductCategory findByNameAndTypeAndStatusIn(
        String name,
        String type,
        Collection<String> statuses
    );

    /**
     * The inner joins require at least one published product linked to the activated category;
     * several such products would each match the same category.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategory e" +
        " INNER JOIN ProductCategoryProduct pc ON e.id = pc.categoryId" +
        " INNER JOIN Product p ON pc.productId = p.id" +
        " WHERE e.name = ?0 AND e.status = 'ACTIVATED' AND p.status = 'PUBLISHED'"
    )
    ProductCategory findByActivatedCategoryNameAndPublishedProduct(String name);

    /**
     * Returns the distinct type values across all categories, in alphabetical order.
     */
    @EzyQuery("SELECT DISTINCT e.type FROM ProductCategory e ORDER BY e.type")
    List<ProductCategoryTypeResult> findAllTypes();

    @EzyQuery(
        "SELECT e FROM ProductCategory e" +
            " WHERE e.status in ?0 ORDER BY e.displayOrder DESC, e.id DESC"
    )
    List<ProductCategory> findByStatusInOrderByDisplayOrderDesc(
        Collection<String> statuses,
        Next next
    );

    /**
     * The keyword is matched as a substring of name, displayName or description; DISTINCT removes
     * duplicate entities from the result.
     */
    @EzyQuery(
        "SELECT DISTINCT e FROM ProductCategory e" +
            " WHERE e.name LIKE CONCAT('%', ?0, '%')" +
            " OR e.displayName LIKE CONCAT('%', ?0, '%')" +
            " OR e.description LIKE CONCAT('%', ?0, '%')" +
            " ORDER BY e.id DESC"
    )
    List<ProductCategory> findByLikeKeyword(
        String keyword,
        Next next
    );

    /**
     * The parentheses make the type condition apply to all three keyword matches; without them, a
     * displayName or description match would bypass the type filter.
     */
    @EzyQuery(
        "SELECT DISTINCT e FROM ProductCategory e" +
            " WHERE e.type = ?0 AND (e.name LIKE CONCAT('%', ?1, '%')" +
            " OR e.displayName LIKE CONCAT('%', ?1, '%')" +
            " OR e.description LIKE CONCAT('%', ?1, '%')) ORDER BY e.id DESC"
    )
    List<ProductCategory> findByTypeAndLikeKeyword(
        String type,
        String keyword,
        Next next
    );

    List<ProductCategory> findByIdInAndStatusIn(Collection<Long> ids, Collection<String> statuses);

    /**
     * Sorted by displayName, with id breaking ties, both ascending.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategory e WHERE e.id IN ?0 AND e.status IN ?1" +
            " ORDER BY e.displayName ASC, e.id ASC"
    )
    List<ProductCategory> findByIdInAndStatusInOrderByDisplayNameAsc(
        Collection<Long> ids,
        Collection<String> statuses
    );

    /**
     * Like the method above, with an extra type filter.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategory e WHERE e.id IN ?0" +
            " AND e.type = ?1 AND e.status IN ?2 ORDER BY e.displayName ASC, e.id ASC"
    )
    List<ProductCategory> findByIdInAndTypeAndStatusInOrderByDisplayNameAsc(
        Collection<Long> ids,
        String type,
        Collection<String> statuses
    );

    /**
     * Anti-join: the LEFT JOIN finds links to a positive parentId, and IS NULL keeps only
     * categories with none, that is, top-level ones; a category whose only link has parentId 0 or
     * less still counts as top-level.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategory e" +
            " LEFT JOIN ProductCategoryParent p ON p.categoryId = e.id AND p.parentId > 0" +
            " WHERE e.type = ?0 AND e.status in ?1 AND p.categoryId IS NULL" +
            " ORDER BY e.displayOrder DESC, e.id DESC"
    )
    List<ProductCategory> findNoParentCategoriesByTypeAndStatusInOrderByDisplayOrderDesc(
        String type,
        Collection<String> statuses
    );

    /**
     * Filtering on p.productId in WHERE discards unmatched rows, so this LEFT JOIN yields only
     * categories linked to the product.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategory e" +
            " LEFT JOIN ProductCategoryProduct p ON p.categoryId = e.id" +
            " WHERE p.productId = ?0 ORDER BY e.displayOrder DESC, e.id DESC"
    )
    List<ProductCategory> findByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * Paged list of one type's categories whose status is among those given.
     */
    @EzyQuery(
        "SELECT e FROM ProductCategory e WHERE e.type = ?0 AND e.status IN ?1" +
            " ORDER BY e.displayOrder DESC, e.id DESC"
    )
    List<ProductCategory> findByTypeAndStatusInOrderByDisplayOrderDesc(
        String type,
        Collection<String> statuses,
        Next next
    );

    /**
     * The returned displayOrder is the link's p.displayOrder, while sorting uses the category's
     * own e.displayOrder.
     */
    @EzyQuery(
        "SELECT e.id, e.name, e.displayName, p.displayOrder FROM ProductCategory e" +
            " INNER JOIN ProductCategoryProduct p ON e.id = p.categoryId" +
            " WHERE p.productId = ?0 ORDER BY e.displayOrder DESC, e.id DESC"
    )
    List<ProductCategoryNameResult> findProductCategoryNamesByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * Joins on p.parentId to return the parents of the given child, ordered by the link's
     * displayOrder.
     */
    @EzyQuery(
        "SELECT e.id, e.name, e.displayName, p.displayOrder FROM ProductCategory e" +
            " INNER JOIN ProductCategoryParent p ON e.id = p.parentId" +
            " WHERE p.categoryId = ?0 ORDER BY p.displayOrder DESC"
    )
    List<ProductCategoryNameResult> findProductCategoryParentNamesByChildIdOrderByDisplayOrderDesc(
        long childId,
        Next next
    );

    /**
     * Mirror of the query above: it joins on p.categoryId to return the children of the given
     * parent.
     */
    @EzyQuery(
        "SELECT e.id, e.name, e.displayName, p.displayOrder FROM ProductCategory e" +
            " INNER JOIN ProductCategoryParent p ON e.id = p.categoryId" +
            " WHERE p.parentId = ?0 ORDER BY p.displayOrder DESC"
    )
    List<ProductCategoryNameResult> findProductCategoryChildNamesByParentIdOrderByDisplayOrderDesc(
        long parentId,
        Next next
    );
}
