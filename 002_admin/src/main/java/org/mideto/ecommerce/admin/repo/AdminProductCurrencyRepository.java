/*
 * Admin-side repository for ProductCurrency records keyed by Long, joining the shared
 * ProductCurrencyRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.repo.ProductCurrencyRepository;

@EzyRepository
public interface AdminProductCurrencyRepository
        extends ProductCurrencyRepository, EzyDatabaseRepository<Long, ProductCurrency> {}
