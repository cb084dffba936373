/*
 * Declares the web module's repository for ProductPrice entities keyed by Long ids, joining
 * ProductPriceRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductPrice;
import org.mideto.ecommerce.repo.ProductPriceRepository;

@EzyRepository
public interface WebProductPriceRepository
        extends ProductPriceRepository, EzyDatabaseRepository<Long, ProductPrice> {}
