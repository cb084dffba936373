/*
 * Admin-side repository for ProductPackage records keyed by Long, joining the shared
 * ProductPackageRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.repo.ProductPackageRepository;

@EzyRepository
public interface AdminProductPackageRepository
        extends ProductPackageRepository, EzyDatabaseRepository<Long, ProductPackage> {}
