/*
 * Wires the shared VoucherUsageService for the admin module with the clock and the admin usage,
 * per-user usage and transactional usage repositories.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminVoucherUsageRepository;
import org.mideto.ecommerce.admin.repo.AdminVoucherUsageTransactionalRepository;
import org.mideto.ecommerce.admin.repo.AdminVoucherUserUsageRepository;
import org.mideto.ecommerce.service.VoucherUsageService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminVoucherUsageService extends VoucherUsageService {

    public AdminVoucherUsageService(
        ClockProxy clock,
        AdminVoucherUsageRepository voucherUsageRepository,
        AdminVoucherUserUsageRepository voucherUserUsageRepository,
        AdminVoucherUsageTransactionalRepository voucherUsageTransactionalRepository
    ) {
        // All four dependencies go to the parent as given. Unlike the other voucher services, this
        // one receives no converters.
        super(
            clock,
            voucherUsageRepository,
            voucherUserUsageRepository,
            voucherUsageTransactionalRepository
        );
    }
}
