/*
 * Wires the shared voucher usage service to the web clock, the voucher usage and user usage
 * repositories and the usage transactional repository; it takes no converter and adds no
 * behaviour.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.VoucherUsageService;
import org.mideto.ecommerce.web.repo.WebVoucherUsageRepository;
import org.mideto.ecommerce.web.repo.WebVoucherUsageTransactionalRepository;
import org.mideto.ecommerce.web.repo.WebVoucherUserUsageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebVoucherUsageService extends VoucherUsageService {

    /**
     * Shares its usage and user usage repository types with WebVoucherService.
     */
    public WebVoucherUsageService(
        ClockProxy clock,
        WebVoucherUsageRepository voucherUsageRepository,
        WebVoucherUserUsageRepository voucherUserUsageRepository,
        WebVoucherUsageTransactionalRepository voucherUsageTransactionalRepository
    ) {
        super(
            clock,
            voucherUsageRepository,
            voucherUserUsageRepository,
            voucherUsageTransactionalRepository
        );
    }
}
