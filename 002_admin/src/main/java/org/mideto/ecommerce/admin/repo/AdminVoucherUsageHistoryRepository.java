/*
 * Exposes VoucherUsageHistory records to the admin module by a Long id, merging shared
 * VoucherUsageHistoryRepository queries with generic EzyDatabaseRepository persistence operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.VoucherUsageHistory;
import org.mideto.ecommerce.repo.VoucherUsageHistoryRepository;

@EzyRepository
public interface AdminVoucherUsageHistoryRepository
        extends VoucherUsageHistoryRepository, EzyDatabaseRepository<Long, VoucherUsageHistory> {}
