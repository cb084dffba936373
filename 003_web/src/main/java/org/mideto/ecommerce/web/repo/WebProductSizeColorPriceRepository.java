/*
 * Declares the web module's repository for ProductSizeColorPrice entities keyed by Long ids,
 * joining the shared ProductSizeColorPriceRepository queries with generic EzyDatabaseRepository
 * operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductSizeColorPrice;
import org.mideto.ecommerce.repo.ProductSizeColorPriceRepository;

@EzyRepository
public interface WebProductSizeColorPriceRepository
        extends ProductSizeColorPriceRepository, EzyDatabaseRepository<Long, ProductSizeColorPrice> {}
