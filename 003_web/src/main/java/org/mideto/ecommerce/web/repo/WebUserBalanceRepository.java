/*
 * Web-module repository for UserBalance entities with Long ids, merging the shared
 * UserBalanceRepository queries with EzyDatabaseRepository's generic operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.repo.UserBalanceRepository;

@EzyRepository
public interface WebUserBalanceRepository
        extends UserBalanceRepository, EzyDatabaseRepository<Long, UserBalance> {}
