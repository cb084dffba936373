/*
 * Admin-side repository for ProductColor records keyed by Long, joining the shared
 * ProductColorRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductColor;
import org.mideto.ecommerce.repo.ProductColorRepository;

@EzyRepository
public interface AdminProductColorRepository
        extends ProductColorRepository, EzyDatabaseRepository<Long, ProductColor> {}
