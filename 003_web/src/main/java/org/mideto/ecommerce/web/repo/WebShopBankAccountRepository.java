/*
 * Declares the web module's repository for ShopBankAccount entities keyed by Long ids, joining the
 * shared ShopBankAccountRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopBankAccount;
import org.mideto.ecommerce.repo.ShopBankAccountRepository;

@EzyRepository
public interface WebShopBankAccountRepository
        extends ShopBankAccountRepository, EzyDatabaseRepository<Long, ShopBankAccount> {}
