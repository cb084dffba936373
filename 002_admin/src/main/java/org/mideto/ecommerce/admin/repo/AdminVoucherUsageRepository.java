/*
 * Exposes VoucherUsage records to the admin module by a Long id, joining shared
 * VoucherUsageRepository queries with generic EzyDatabaseRepository persistence operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.VoucherUsage;
import org.mideto.ecommerce.repo.VoucherUsageRepository;

@EzyRepository
public interface AdminVoucherUsageRepository
        extends VoucherUsageRepository, EzyDatabaseRepository<Long, VoucherUsage> {}
