/*
 * Manages which products a warehouse holds, with deletes and lookups keyed by warehouse and
 * product ids.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopWarehouseProduct;

public interface ShopWarehouseProductRepository
    extends EzyDatabaseRepository<Long, ShopWarehouseProduct> {

    /**
     * A derived delete of the row that links one warehouse to one product.
     */
    void deleteByWarehouseIdAndProductId(long warehouseId, long productId);

    /**
     * Deletes the rows for many products of the same warehouse in one call.
     */
    void deleteByWarehouseIdAndProductIdIn(long warehouseId, Collection<Long> productIds);

    /**
     * Returns the rows for the given products across all warehouses.
     */
    List<ShopWarehouseProduct> findByProductIdIn(Collection<Long> productIds);

    List<ShopWarehouseProduct> findByWarehouseIdAndProductIdIn(long warehouseId, Collection<Long> productIds);

    ShopWarehouseProduct findByWarehouseIdAndProductId(long warehouseId, long productId);
    
}
