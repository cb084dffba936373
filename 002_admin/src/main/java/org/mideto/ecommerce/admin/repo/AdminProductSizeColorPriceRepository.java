/*
 * Admin-side repository for ProductSizeColorPrice rows keyed by Long, joining the shared
 * ProductSizeColorPriceRepository queries with EzyDatabaseRepository's generic data access methods
 * and declaring nothing new.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductSizeColorPrice;
import org.mideto.ecommerce.repo.ProductSizeColorPriceRepository;

@EzyRepository
public interface AdminProductSizeColorPriceRepository
        extends ProductSizeColorPriceRepository, EzyDatabaseRepository<Long, ProductSizeColorPrice> {}
