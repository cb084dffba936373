/*
 * Admin-side repository for ProductMedia rows, keyed by the composite ProductMediaId rather than a
 * Long, combining the shared ProductMediaRepository queries with EzyDatabaseRepository's generic
 * access.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductMedia;
import org.mideto.ecommerce.entity.ProductMediaId;
import org.mideto.ecommerce.repo.ProductMediaRepository;

@EzyRepository
public interface AdminProductMediaRepository
        extends ProductMediaRepository, EzyDatabaseRepository<ProductMediaId, ProductMedia> {}
