/*
 * Builds the admin PaymentServiceSettingService from the admin payment-service-setting repository
 * and three admin converters: entity-to-model, model-to-entity and result-to-model. The class
 * overrides nothing, so all payment-setting operations are the base class's logic using these
 * components.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminPaymentServiceSettingRepository;
import org.mideto.ecommerce.service.PaymentServiceSettingService;

/**
 * Registered as an ezyhttp service bean; the container creates it and injects its four
 * dependencies by type.
 */
@Service
public class AdminPaymentServiceSettingService
    extends PaymentServiceSettingService {

    /**
     * The constructor takes four collaborators, including a result-to-model converter that none of
     * the other services here receive.
     */
    public AdminPaymentServiceSettingService(
        AdminPaymentServiceSettingRepository paymentServiceSettingRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter) {
        // The four arguments go to the base constructor in its declared order; the two converter
        // parameters have different types, so the compiler checks each position.
        super(
            paymentServiceSettingRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter);
    }
}
