/*
 * Admin-side repository for ProductMeta records keyed by Long, joining the shared
 * ProductMetaRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductMeta;
import org.mideto.ecommerce.repo.ProductMetaRepository;

@EzyRepository
public interface AdminProductMetaRepository
        extends ProductMetaRepository, EzyDatabaseRepository<Long, ProductMeta> {}
