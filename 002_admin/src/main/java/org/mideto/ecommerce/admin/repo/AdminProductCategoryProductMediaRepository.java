/*
 * Admin-side repository for ProductCategoryProductMedia rows, keyed by the composite
 * ProductCategoryProductMediaId rather than a Long, combining the shared
 * ProductCategoryProductMediaRepository queries with EzyDatabaseRepository's generic data access
 * methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCategoryProductMedia;
import org.mideto.ecommerce.entity.ProductCategoryProductMediaId;
import org.mideto.ecommerce.repo.ProductCategoryProductMediaRepository;

@EzyRepository
public interface AdminProductCategoryProductMediaRepository
        extends ProductCategoryProductMediaRepository, EzyDatabaseRepository<ProductCategoryProductMediaId, ProductCategoryProductMedia> {}
