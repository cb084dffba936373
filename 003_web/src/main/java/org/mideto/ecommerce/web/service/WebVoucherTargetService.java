/*
 * Wires the shared voucher target service to the web voucher target repository and the two
 * entity/model converters; the parent does the work.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.VoucherTargetService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebVoucherTargetRepository;

@Service
public class WebVoucherTargetService extends VoucherTargetService {

    public WebVoucherTargetService(
        WebVoucherTargetRepository voucherTargetRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The converters follow the repository in entity-to-model, then model-to-entity order.
        super(voucherTargetRepository, entityToModelConverter, modelToEntityConverter);
    }
}
