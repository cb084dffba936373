/*
 * Web-module repository for ShopWarehouseProduct entities with Long ids, merging
 * ShopWarehouseProductRepository's queries with EzyDatabaseRepository's generic operations and
 * declaring nothing new.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopWarehouseProduct;
import org.mideto.ecommerce.repo.ShopWarehouseProductRepository;

@EzyRepository
public interface WebShopWarehouseProductRepository
        extends ShopWarehouseProductRepository, EzyDatabaseRepository<Long, ShopWarehouseProduct> {}
