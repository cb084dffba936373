/*
 * Admin-side repository for Bank records keyed by Long, joining the shared BankRepository queries
 * with EzyDatabaseRepository's generic access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Bank;
import org.mideto.ecommerce.repo.BankRepository;

@EzyRepository
public interface AdminBankRepository
        extends BankRepository, EzyDatabaseRepository<Long, Bank> {}
