/*
 * Exposes Voucher records to the admin module by a Long id, joining shared VoucherRepository
 * queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.repo.VoucherRepository;

@EzyRepository
public interface AdminVoucherRepository
        extends VoucherRepository, EzyDatabaseRepository<Long, Voucher> {}
