/*
 * Gives PaymentHistoryService the web payment-history repository and the model-to-entity
 * converter, so payment records are turned into entities and saved by the parent.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.PaymentHistoryService;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebPaymentHistoryRepository;

@EzySingleton
public class WebPaymentHistoryService extends PaymentHistoryService {

    public WebPaymentHistoryService(
        WebPaymentHistoryRepository paymentHistoryRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter) {
        super(paymentHistoryRepository, modelToEntityConverter);
    }

}
