/*
 * Web-module repository for VoucherUsage entities with Long ids, merging VoucherUsageRepository's
 * queries with EzyDatabaseRepository's generic operations and declaring nothing new.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.VoucherUsage;
import org.mideto.ecommerce.repo.VoucherUsageRepository;

@EzyRepository
public interface WebVoucherUsageRepository
        extends VoucherUsageRepository, EzyDatabaseRepository<Long, VoucherUsage> {}
