/*
 * Admin-side repository for ProductColorMedia rows, keyed by the composite ProductColorMediaId
 * rather than a Long, combining the shared ProductColorMediaRepository queries with
 * EzyDatabaseRepository access.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductColorMedia;
import org.mideto.ecommerce.entity.ProductColorMediaId;
import org.mideto.ecommerce.repo.ProductColorMediaRepository;

@EzyRepository
public interface AdminProductColorMediaRepository
        extends ProductColorMediaRepository, EzyDatabaseRepository<ProductColorMediaId, ProductColorMedia> {}
