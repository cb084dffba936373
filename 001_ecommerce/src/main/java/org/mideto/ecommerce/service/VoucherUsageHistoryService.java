/*
 * Fetches one voucher usage record for an order, through a query named for highest id first. It
 * returns the record as a model only when its status is USED, and null otherwise or when no record
 * exists.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.VoucherUsageHistory;
import org.mideto.ecommerce.entity.VoucherUsageStatus;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ecommerce.repo.VoucherUsageHistoryRepository;

@AllArgsConstructor
public class VoucherUsageHistoryService {

    private final VoucherUsageHistoryRepository voucherUsageHistoryRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public VoucherUsageHistoryModel getUsedVoucherUsageHistoryOrderId(
        long orderId
    ) {
        VoucherUsageHistory entity =
            voucherUsageHistoryRepository.findByOrderIdOrderByIdDesc(orderId);
        // Only the single fetched row is checked, so any other USED record for the order is not
        // considered.
        return entity != null
            && entity.getStatus() == VoucherUsageStatus.USED
            ? entityToModelConverter.toModel(entity) : null;
    }
}
