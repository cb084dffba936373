/*
 * Admin-side repository for ProductTagProduct rows keyed by a plain Long, joining the shared
 * ProductTagProductRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductTagProduct;
import org.mideto.ecommerce.repo.ProductTagProductRepository;

@EzyRepository
public interface AdminProductTagProductRepository
        extends ProductTagProductRepository, EzyDatabaseRepository<Long, ProductTagProduct> {}
