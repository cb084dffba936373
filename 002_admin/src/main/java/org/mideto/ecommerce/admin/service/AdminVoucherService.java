/*
 * Supplies the admin module's voucher service by wiring the shared VoucherService with several
 * parts: the clock, the admin voucher, voucher-usage and per-user-usage repositories, and the
 * three admin converters between entities, models and query results.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminVoucherRepository;
import org.mideto.ecommerce.admin.repo.AdminVoucherUsageRepository;
import org.mideto.ecommerce.admin.repo.AdminVoucherUserUsageRepository;
import org.mideto.ecommerce.service.VoucherService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminVoucherService extends VoucherService {

    public AdminVoucherService(
        ClockProxy clock,
        AdminVoucherRepository voucherRepository,
        AdminVoucherUsageRepository voucherUsageRepository,
        AdminVoucherUserUsageRepository voucherUserUsageRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Only the constructor is defined, and every argument reaches the parent unchanged.
        // Voucher rules and data access are therefore whatever VoucherService implements on top of
        // these admin repositories.
        super(
            clock,
            voucherRepository,
            voucherUsageRepository,
            voucherUserUsageRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
