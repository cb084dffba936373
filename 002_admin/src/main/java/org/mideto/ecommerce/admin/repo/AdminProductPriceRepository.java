/*
 * Admin-side repository for ProductPrice records keyed by Long, joining the shared
 * ProductPriceRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductPrice;
import org.mideto.ecommerce.repo.ProductPriceRepository;

@EzyRepository
public interface AdminProductPriceRepository
        extends ProductPriceRepository, EzyDatabaseRepository<Long, ProductPrice> {}
