/*
 * Wires the shared voucher service to the web clock and to the voucher, voucher usage and voucher
 * user usage repositories. It also takes three converters: entity-to-model, model-to-entity and
 * result-to-model. It adds no behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.VoucherService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebVoucherRepository;
import org.mideto.ecommerce.web.repo.WebVoucherUsageRepository;
import org.mideto.ecommerce.web.repo.WebVoucherUserUsageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebVoucherService extends VoucherService {

    /**
     * The usage and user usage repository types asked for here are also asked for by
     * WebVoucherUsageService, so both services read and write through the same repository beans.
     */
    public WebVoucherService(
        ClockProxy clock,
        WebVoucherRepository voucherRepository,
        WebVoucherUsageRepository voucherUsageRepository,
        WebVoucherUserUsageRepository voucherUserUsageRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceResultToModelConverter resultToModelConverter
    ) {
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
