/*
 * Exposes ShopSellerCommissionHistory records to the admin module by a Long id, merging the shared
 * ShopSellerCommissionHistoryRepository queries with generic EzyDatabaseRepository persistence
 * operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopSellerCommissionHistory;
import org.mideto.ecommerce.repo.ShopSellerCommissionHistoryRepository;

@EzyRepository
public interface AdminShopSellerCommissionHistoryRepository
        extends ShopSellerCommissionHistoryRepository, EzyDatabaseRepository<Long, ShopSellerCommissionHistory> {}
