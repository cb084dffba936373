/*
 * Admin-side repository for ProductCategoryProduct rows keyed by a plain Long, joining the shared
 * ProductCategoryProductRepository queries with EzyDatabaseRepository's generic data access
 * methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCategoryProduct;
import org.mideto.ecommerce.repo.ProductCategoryProductRepository;

@EzyRepository
public interface AdminProductCategoryProductRepository
        extends ProductCategoryProductRepository, EzyDatabaseRepository<Long, ProductCategoryProduct> {}
