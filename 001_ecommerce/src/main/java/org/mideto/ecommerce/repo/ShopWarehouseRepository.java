/*
 * Declares lookups on shop warehouses, with the query of each method taken from its name by the
 * EzyData repository base.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;

public interface ShopWarehouseRepository
    extends EzyDatabaseRepository<Long, ShopWarehouse> {
    /**
     * Returns those of the given ids whose warehouse is in the given status; ids in another status
     * are left out.
     */
    List<ShopWarehouse> findByIdInAndStatus(
        Collection<Long> ids,
        ShopWarehouseStatus status
    );

    /**
     * Looks up a warehouse by its display name within one shop.
     */
    ShopWarehouse findByShopIdAndDisplayName(long shopId, String displayName);
}
