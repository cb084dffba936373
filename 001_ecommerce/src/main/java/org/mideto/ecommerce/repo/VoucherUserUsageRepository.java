/*
 * Repository for usage rows per voucher and user, keyed by the composite VoucherUserUsageId rather
 * than a single number.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.VoucherUserUsage;
import org.mideto.ecommerce.entity.VoucherUserUsageId;

public interface VoucherUserUsageRepository
    extends EzyDatabaseRepository<VoucherUserUsageId, VoucherUserUsage> {
}
