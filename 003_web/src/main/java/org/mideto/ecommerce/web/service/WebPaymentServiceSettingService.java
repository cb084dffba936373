/*
 * Gives PaymentServiceSettingService its web repository and the three converters it needs: entity
 * to model, model to entity, and query result to model.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaymentServiceSettingService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebPaymentServiceSettingRepository;

/**
 * The ezyhttp container builds this class; the arguments are handed to the parent in the same
 * order they arrive, and nothing else is added or overridden.
 */
@Service
public class WebPaymentServiceSettingService
    extends PaymentServiceSettingService {

    public WebPaymentServiceSettingService(
        WebPaymentServiceSettingRepository paymentServiceSettingRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceResultToModelConverter resultToModelConverter
    ) {
        super(paymentServiceSettingRepository, entityToModelConverter,
              modelToEntityConverter, resultToModelConverter);
    }

}
