/*
 * Admin-side repository for ProductPackageHistory entries keyed by Long, joining the shared
 * ProductPackageHistoryRepository queries with EzyDatabaseRepository's generic data access
 * methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductPackageHistory;
import org.mideto.ecommerce.repo.ProductPackageHistoryRepository;

@EzyRepository
public interface AdminProductPackageHistoryRepository
        extends ProductPackageHistoryRepository, EzyDatabaseRepository<Long, ProductPackageHistory> {}
