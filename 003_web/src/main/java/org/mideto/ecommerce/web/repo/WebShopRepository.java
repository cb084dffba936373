/*
 * Web-module repository for Shop entities keyed by Long, joining the shared ShopRepository queries
 * with EzyDatabaseRepository's generic data access.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.repo.ShopRepository;

@EzyRepository
public interface WebShopRepository
        extends ShopRepository, EzyDatabaseRepository<Long, Shop> {}
