/*
 * Declares data access for the colors offered per product, mixing queries derived from method
 * names with explicit ones. Every multi-row listing sorts by displayOrder descending, so larger
 * values come first.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductColor;
import org.mideto.ecommerce.result.ProductColorNameResult;

public interface ProductColorRepository
    extends EzyDatabaseRepository<Long, ProductColor> {

    /**
     * Matches on productId and colorName together, returning the single color entity for that
     * pair.
     */
    ProductColor findByProductIdAndColorName(long productId, String colorName);

    List<ProductColor> findByProductIdIn(Collection<Long> ids);

    @EzyQuery("SELECT e FROM ProductColor e " +
        "WHERE e.productId = ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductColor> findByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * Projects only id, productId, both names, colorCode and displayOrder instead of the full
     * entity. There is no ORDER BY, so the database decides row order.
     */
    @EzyQuery("SELECT " +
        "e.id, e.productId, e.colorName, e.colorDisplayName, " +
        "e.colorCode, e.displayOrder " +
        "FROM ProductColor e " +
        "WHERE e.id IN ?0")
    List<ProductColorNameResult> findNamesByIdIn(
        Collection<Long> ids
    );

    /**
     * Same columns for one product, paged by Next: displayOrder values 5, 3 and 9 arrive as 9, 5,
     * 3.
     */
    @EzyQuery("SELECT " +
        "e.id, e.productId, e.colorName, e.colorDisplayName, " +
        "e.colorCode, e.displayOrder " +
        "FROM ProductColor e " +
        "WHERE e.productId = ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductColorNameResult> findNamesByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * The two lists filter independently, so any listed product paired with any listed name
     * matches.
     */
    List<ProductColor> findByProductIdInAndColorNameIn(
        Collection<Long> productIds,
        Collection<String> colorNames
    );

    @EzyQuery("SELECT e FROM ProductColor e " +
        "WHERE e.productId in ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductColor> findByProductIdInOrderByDisplayOrderDesc(
        Collection<Long> ids
    );
}
