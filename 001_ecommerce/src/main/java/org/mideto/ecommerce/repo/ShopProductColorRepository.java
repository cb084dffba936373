/*
 * Reads one shop's product colors, either as a full list sorted by name or as a keyword search.
 * Both queries take a Next argument for paging, and every row is scoped by shopId.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.ShopProductColor;
import org.mideto.ecommerce.entity.ShopProductColorId;

public interface ShopProductColorRepository
    extends EzyDatabaseRepository<ShopProductColorId, ShopProductColor> {

    /**
     * Lists the colors of one shop in ascending alphabetical order of colorName, one page at a
     * time.
     */
    @EzyQuery("""
        SELECT e FROM ShopProductColor e 
        WHERE e.shopId = ?0 
        ORDER BY e.colorName ASC""")
    List<ShopProductColor> findByShopIdOrderByColorNameAsc(long shopId, Next next);

    /**
     * Matches the keyword anywhere inside colorName or colorDisplayName; for example, 'ed' matches
     * 'Red'. The query has no ORDER BY, so the database decides the order of the results.
     */
    @EzyQuery("""
        SELECT DISTINCT e 
        FROM ShopProductColor e 
        WHERE e.shopId = ?0 
          AND (
            e.colorName LIKE CONCAT('%', ?1, '%') 
              OR
            e.colorDisplayName LIKE CONCAT('%', ?1, '%')
          )""")
    List<ShopProductColor> findByShopIdAndLikeKeyword(long shopId, String invoiceKeyword, Next next);
}
