/*
 * Shop warehouses with Long ids are paged through the shared base using the warehouse filter and
 * parameter types; getEntityType hands over ShopWarehouse.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.pagination.ShopWarehouseFilter;
import org.mideto.ecommerce.pagination.ShopWarehousePaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationShopWarehouseRepository
    extends CommonPaginationRepository<
        ShopWarehouseFilter,
        ShopWarehousePaginationParameter,
        Long,
        ShopWarehouse> {

    @Override
    protected Class<ShopWarehouse> getEntityType() {
        return ShopWarehouse.class;
    }
}
