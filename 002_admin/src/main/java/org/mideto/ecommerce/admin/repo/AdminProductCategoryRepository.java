/*
 * Admin-side repository for ProductCategory records keyed by Long, joining the shared
 * ProductCategoryRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.repo.ProductCategoryRepository;

@EzyRepository
public interface AdminProductCategoryRepository
        extends ProductCategoryRepository, EzyDatabaseRepository<Long, ProductCategory> {}
