/*
 * Declares the web module's repository for ProductSize entities keyed by Long ids, joining
 * ProductSizeRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductSize;
import org.mideto.ecommerce.repo.ProductSizeRepository;

@EzyRepository
public interface WebProductSizeRepository
        extends ProductSizeRepository, EzyDatabaseRepository<Long, ProductSize> {}
