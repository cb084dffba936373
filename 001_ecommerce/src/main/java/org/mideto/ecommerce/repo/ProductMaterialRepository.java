/*
 * Declares data access for the materials offered per product, combining queries derived from
 * method names with explicit ones. Listings sort by displayOrder descending, so larger values come
 * first.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductMaterial;
import org.mideto.ecommerce.result.ProductMaterialNameResult;

public interface ProductMaterialRepository
    extends EzyDatabaseRepository<Long, ProductMaterial> {

    /**
     * Matches on productId and materialName together, returning the single material for that pair.
     */
    ProductMaterial findByProductIdAndMaterialName(
        long productId, String materialName
    );

    @EzyQuery("SELECT e FROM ProductMaterial e " +
        "WHERE e.productId = ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductMaterial> findByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * Reads only id, productId, both names and displayOrder. No ORDER BY is given, so row order is
     * left to the database.
     */
    @EzyQuery("SELECT " +
        "e.id, e.productId, e.materialName, e.materialDisplayName, " +
        "e.displayOrder " +
        "FROM ProductMaterial e " +
        "WHERE e.id IN ?0")
    List<ProductMaterialNameResult> findNamesByIdIn(
        Collection<Long> ids
    );

    /**
     * Same columns for one product, paged by Next and sorted descending: orders 1, 8 and 4 come
     * back as 8, 4, 1.
     */
    @EzyQuery("SELECT " +
        "e.id, e.productId, e.materialName, e.materialDisplayName, " +
        "e.displayOrder " +
        "FROM ProductMaterial e " +
        "WHERE e.productId = ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductMaterialNameResult> findNamesByProductIdOrderByDisplayOrderDesc(
        long productId,
        Next next
    );

    /**
     * The two lists filter independently, so any listed product combined with any listed name
     * matches.
     */
    List<ProductMaterial> findByProductIdInAndMaterialNameIn(
        Collection<Long> productIds,
        Collection<String> materialNames
    );

    @EzyQuery("SELECT e FROM ProductMaterial e " +
        "WHERE e.productId in ?0 " +
        "ORDER BY e.displayOrder DESC")
    List<ProductMaterial> findByProductIdInOrderByDisplayOrderDesc(
        Collection<Long> ids
    );
}
