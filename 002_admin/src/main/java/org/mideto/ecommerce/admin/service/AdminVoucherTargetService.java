/*
 * Builds the admin voucher target service by passing an admin voucher target repository and the
 * admin entity-to-model and model-to-entity converters to the shared VoucherTargetService, with
 * nothing added.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminVoucherTargetRepository;
import org.mideto.ecommerce.service.VoucherTargetService;

@Service
public class AdminVoucherTargetService extends VoucherTargetService {

    public AdminVoucherTargetService(
        AdminVoucherTargetRepository voucherTargetRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(voucherTargetRepository, entityToModelConverter, modelToEntityConverter);
    }
}
