/*
 * Looks up the exchange rate from one currency to another, both given by currency id.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ExchangeRate;

public interface ExchangeRateRepository
    extends EzyDatabaseRepository<Long, ExchangeRate> {

    ExchangeRate findByFromCurrencyIdAndToCurrencyId(
        long fromCurrencyId,
        long toCurrencyId
    );
}
