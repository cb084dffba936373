/*
 * Declares the web module's repository for ProductCurrency entities keyed by Long ids, joining the
 * shared ProductCurrencyRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.repo.ProductCurrencyRepository;

@EzyRepository
public interface WebProductCurrencyRepository
        extends ProductCurrencyRepository, EzyDatabaseRepository<Long, ProductCurrency> {}
