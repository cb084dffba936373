/*
 * Declares the web module's repository for Bank entities keyed by Long ids, joining BankRepository
 * queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Bank;
import org.mideto.ecommerce.repo.BankRepository;

@EzyRepository
public interface WebBankRepository
        extends BankRepository, EzyDatabaseRepository<Long, Bank> {}
