/*
 * Admin-side repository for ProductSize records keyed by Long, joining the shared
 * ProductSizeRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductSize;
import org.mideto.ecommerce.repo.ProductSizeRepository;

@EzyRepository
public interface AdminProductSizeRepository
        extends ProductSizeRepository, EzyDatabaseRepository<Long, ProductSize> {}
