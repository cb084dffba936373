/*
 * Reads product tags in three ways: the tags attached to one product through ProductTagProduct, a
 * batch by id sorted by name, and a paged substring search on the tag name.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductTag;

public interface ProductTagRepository
    extends EzyDatabaseRepository<Long, ProductTag> {

    /**
     * The WHERE on p.productId drops tags with no link row, so only tags linked to this product
     * are returned, highest displayOrder first.
     */
    @EzyQuery(
        "SELECT e FROM ProductTag e " +
            "LEFT JOIN ProductTagProduct p " +
            "ON p.tagId = e.id " +
            "WHERE p.productId = ?0 " +
            "ORDER BY e.displayOrder DESC"
    )
    List<ProductTag> findByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    @EzyQuery(
        "SELECT e FROM ProductTag e " +
            "WHERE e.id IN ?0 " +
            "ORDER BY e.name ASC"
    )
    List<ProductTag> findByIdInOrderByNameAsc(Collection<Long> ids);

    /**
     * Matches the keyword anywhere in the name, so 'red' finds 'Dark red', subject to the
     * database's case rules. Newest ids come first.
     */
    @EzyQuery(
        "SELECT DISTINCT e FROM ProductTag e " +
            "WHERE e.name LIKE CONCAT('%', ?0, '%') " +
            "ORDER BY e.id DESC"
    )
    List<ProductTag> findByLikeKeyword(
        String keyword,
        Next next
    );
}
