/*
 * Exposes ShopWarehouse records to the admin module by a Long id, joining shared
 * ShopWarehouseRepository queries with generic EzyDatabaseRepository persistence operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.repo.ShopWarehouseRepository;

@EzyRepository
public interface AdminShopWarehouseRepository
        extends ShopWarehouseRepository, EzyDatabaseRepository<Long, ShopWarehouse> {}
