/*
 * Declares the web module's repository for ExchangeRate entities keyed by Long ids, joining
 * ExchangeRateRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ExchangeRate;
import org.mideto.ecommerce.repo.ExchangeRateRepository;

@EzyRepository
public interface WebExchangeRateRepository
        extends ExchangeRateRepository, EzyDatabaseRepository<Long, ExchangeRate> {}
