/*
 * Records voucher usages and reads how many times a voucher has been used, overall and per user.
 * Writing goes through the transactional repository, stamped with the clock proxy's current time.
 * Reads return the stored used quantity, or zero when no usage row exists yet.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.entity.VoucherUsage;
import org.mideto.ecommerce.entity.VoucherUserUsage;
import org.mideto.ecommerce.entity.VoucherUserUsageId;
import org.mideto.ecommerce.model.AddVoucherUsageModel;
import org.mideto.ecommerce.repo.VoucherUsageRepository;
import org.mideto.ecommerce.repo.VoucherUsageTransactionalRepository;
import org.mideto.ecommerce.repo.VoucherUserUsageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class VoucherUsageService {

    private final ClockProxy clock;
    private final VoucherUsageRepository voucherUsageRepository;
    private final VoucherUserUsageRepository voucherUserUsageRepository;
    private final VoucherUsageTransactionalRepository voucherUsageTransactionalRepository;

    public void addVoucherUsage(AddVoucherUsageModel model) {
        long quantity = model.getQuantity();
        // A zero or negative quantity is counted as one use, so both 0 and -5 record 1.
        if (quantity <= 0) {
            quantity = 1;
        }
        // The time comes from the injected clock proxy, not the system clock.
        voucherUsageTransactionalRepository.addVoucherUsage(
            model.getVoucherId(),
            model.getVoucherCode(),
            model.getUserId(),
            model.getOrderId(),
            quantity,
            model.getDiscountAmount(),
            clock.nowDateTime()
        );
    }

    public long getLatestUsedQuantityByVoucherId(long voucherId) {
        // The usage row is keyed by the voucher id itself.
        VoucherUsage entity = voucherUsageRepository.findById(voucherId);
        return entity == null ? 0L : entity.getUsedQuantity();
    }

    public long getLatestUsedQuantityByVoucherIdAndUserId(
        long voucherId,
        long userId
    ) {
        // The per-user row has a composite key of voucher id and user id; no row means zero uses.
        VoucherUserUsageId id = new VoucherUserUsageId(voucherId, userId);
        VoucherUserUsage entity = voucherUserUsageRepository.findById(id);
        return entity == null ? 0L : entity.getUsedQuantity();
    }
}
