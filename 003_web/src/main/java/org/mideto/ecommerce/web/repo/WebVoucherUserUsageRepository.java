/*
 * Web-module repository for VoucherUserUsage entities keyed by a VoucherUserUsageId object instead
 * of a Long, merging VoucherUserUsageRepository's queries with EzyDatabaseRepository's generic
 * operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.VoucherUserUsage;
import org.mideto.ecommerce.entity.VoucherUserUsageId;
import org.mideto.ecommerce.repo.VoucherUserUsageRepository;

@EzyRepository
public interface WebVoucherUserUsageRepository
        extends VoucherUserUsageRepository, EzyDatabaseRepository<VoucherUserUsageId, VoucherUserUsage> {}
