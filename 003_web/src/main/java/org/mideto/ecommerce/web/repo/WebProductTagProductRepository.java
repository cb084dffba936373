/*
 * Declares the web module's repository for ProductTagProduct entities keyed by Long ids, joining
 * the shared ProductTagProductRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductTagProduct;
import org.mideto.ecommerce.repo.ProductTagProductRepository;

@EzyRepository
public interface WebProductTagProductRepository
        extends ProductTagProductRepository, EzyDatabaseRepository<Long, ProductTagProduct> {}
