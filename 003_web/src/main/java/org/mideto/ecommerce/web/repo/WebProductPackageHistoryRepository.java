/*
 * Declares the web module's repository for ProductPackageHistory entities keyed by Long ids,
 * joining the shared ProductPackageHistoryRepository queries with generic EzyDatabaseRepository
 * operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductPackageHistory;
import org.mideto.ecommerce.repo.ProductPackageHistoryRepository;

@EzyRepository
public interface WebProductPackageHistoryRepository
        extends ProductPackageHistoryRepository, EzyDatabaseRepository<Long, ProductPackageHistory> {}
