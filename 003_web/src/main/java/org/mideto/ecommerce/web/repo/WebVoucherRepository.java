/*
 * Web-module repository for Voucher entities with Long ids, merging VoucherRepository's queries
 * with EzyDatabaseRepository's generic operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.repo.VoucherRepository;

@EzyRepository
public interface WebVoucherRepository
        extends VoucherRepository, EzyDatabaseRepository<Long, Voucher> {}
