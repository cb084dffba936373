/*
 * Admin-side repository for ExchangeRate records keyed by Long, joining the shared
 * ExchangeRateRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ExchangeRate;
import org.mideto.ecommerce.repo.ExchangeRateRepository;

@EzyRepository
public interface AdminExchangeRateRepository
        extends ExchangeRateRepository, EzyDatabaseRepository<Long, ExchangeRate> {}
