/*
 * Records a payment history entry by converting the incoming save model to an entity and passing
 * it to the repository's save.
 */
package org.mideto.ecommerce.service;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.model.SavePaymentHistoryModel;
import org.mideto.ecommerce.repo.PaymentHistoryRepository;

/**
 * Lombok generates a constructor that takes both final fields in declaration order.
 */
@RequiredArgsConstructor
public class PaymentHistoryService {
    private final PaymentHistoryRepository paymentHistoryRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * Nothing is returned; the saved entity from the repository is discarded, and any failure
     * comes from the converter or the repository.
     */
    public void addPaymentHistory(SavePaymentHistoryModel savePaymentHistoryModel) {
        paymentHistoryRepository.save(modelToEntityConverter.toEntity(savePaymentHistoryModel));
    }
}
