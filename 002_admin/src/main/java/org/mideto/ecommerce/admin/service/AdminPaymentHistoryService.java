/*
 * Adapts PaymentHistoryService to the admin module by giving it the admin payment-history
 * repository and the admin model-to-entity converter, adding no behavior of its own. Unlike the
 * pagination services, it receives only a model-to-entity converter and no entity-to-model
 * converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminPaymentHistoryRepository;
import org.mideto.ecommerce.service.PaymentHistoryService;

/**
 * EzySingleton registers the class with the ezyfox bean container as a single shared instance,
 * with its constructor arguments resolved by type.
 */
@EzySingleton
public class AdminPaymentHistoryService
    extends PaymentHistoryService {

    public AdminPaymentHistoryService(
        AdminPaymentHistoryRepository paymentHistoryRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter) {
        super(
            paymentHistoryRepository,
            modelToEntityConverter
        );
    }
}
