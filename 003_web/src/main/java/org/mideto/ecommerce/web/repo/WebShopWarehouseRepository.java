/*
 * Web-module repository for ShopWarehouse entities with Long ids, merging
 * ShopWarehouseRepository's queries with EzyDatabaseRepository's generic operations and declaring
 * nothing new.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.repo.ShopWarehouseRepository;

@EzyRepository
public interface WebShopWarehouseRepository
        extends ShopWarehouseRepository, EzyDatabaseRepository<Long, ShopWarehouse> {}
