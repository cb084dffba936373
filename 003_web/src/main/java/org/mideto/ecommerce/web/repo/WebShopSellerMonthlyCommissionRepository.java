/*
 * Web-module repository for ShopSellerMonthlyCommission entities with Long ids; it declares
 * nothing itself and merges the shared repository interface with EzyDatabaseRepository under
 * @EzyRepository.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopSellerMonthlyCommission;
import org.mideto.ecommerce.repo.ShopSellerMonthlyCommissionRepository;

@EzyRepository
public interface WebShopSellerMonthlyCommissionRepository
        extends ShopSellerMonthlyCommissionRepository, EzyDatabaseRepository<Long, ShopSellerMonthlyCommission> {}
