/*
 * Exposes UserBalance records to the admin module by a Long id, joining shared
 * UserBalanceRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.repo.UserBalanceRepository;

@EzyRepository
public interface AdminUserBalanceRepository
        extends UserBalanceRepository, EzyDatabaseRepository<Long, UserBalance> {}
