/*
 * Reads one shop's product materials, either as a full list sorted by name or as a keyword search.
 * Both queries take a Next argument for paging, and every row is scoped by shopId.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.ShopProductMaterial;
import org.mideto.ecommerce.entity.ShopProductMaterialId;

public interface ShopProductMaterialRepository
    extends EzyDatabaseRepository<ShopProductMaterialId, ShopProductMaterial> {


    /**
     * Lists the materials of one shop in ascending alphabetical order of materialName, one page at
     * a time.
     */
    @EzyQuery("""
        SELECT e FROM ShopProductMaterial e 
        WHERE e.shopId = ?0 
        ORDER BY e.materialName ASC""")
    List<ShopProductMaterial> findByShopIdOrderByMaterialNameAsc(long shopId, Next next);

    /**
     * Matches the keyword anywhere inside materialName or materialDisplayName; for example, 'oo'
     * matches 'Wool'. The query has no ORDER BY, so the database decides the order of the results.
     */
    @EzyQuery("""
        SELECT DISTINCT e 
        FROM ShopProductMaterial e 
        WHERE e.shopId = ?0 
          AND (
            e.materialName LIKE CONCAT('%', ?1, '%') 
              OR
            e.materialDisplayName LIKE CONCAT('%', ?1, '%')
          )""")
    List<ShopProductMaterial> findByShopIdAndLikeKeyword(long shopId, String invoiceKeyword, Next next);
}
