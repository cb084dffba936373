/*
 * Web-module repository for VoucherUsageHistory entities with Long ids, merging
 * VoucherUsageHistoryRepository's queries with EzyDatabaseRepository's generic operations and
 * declaring nothing new.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.VoucherUsageHistory;
import org.mideto.ecommerce.repo.VoucherUsageHistoryRepository;

@EzyRepository
public interface WebVoucherUsageHistoryRepository
        extends VoucherUsageHistoryRepository, EzyDatabaseRepository<Long, VoucherUsageHistory> {}
