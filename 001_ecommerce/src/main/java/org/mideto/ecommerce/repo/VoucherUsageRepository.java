/*
 * Declares no methods of its own, so voucher usage records are reached only through what
 * EzyDatabaseRepository provides.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.VoucherUsage;

public interface VoucherUsageRepository
    extends EzyDatabaseRepository<Long, VoucherUsage> {
}
