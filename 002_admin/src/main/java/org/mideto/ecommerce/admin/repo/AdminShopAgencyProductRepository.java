/*
 * Admin-side repository for ShopAgencyProduct rows keyed by Long, joining the shared
 * ShopAgencyProductRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopAgencyProduct;
import org.mideto.ecommerce.repo.ShopAgencyProductRepository;

@EzyRepository
public interface AdminShopAgencyProductRepository
        extends ShopAgencyProductRepository, EzyDatabaseRepository<Long, ShopAgencyProduct> {}
