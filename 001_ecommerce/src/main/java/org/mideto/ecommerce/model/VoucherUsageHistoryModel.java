/*
 * Builder-made record tying a voucher to an order and a user, with quantities, a discount amount
 * and a VoucherUsageStatus. Numbers left unset default to 0, and discountAmount and status default
 * to null.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.VoucherUsageStatus;

@Builder
@Getter
public class VoucherUsageHistoryModel {

    private long id;
    private long voucherId;
    private long orderId;
    private long userId;
    private long quantity;
    private BigDecimal discountAmount;
    private long usedQuantity;
    private long userUsedQuantity;
    private VoucherUsageStatus status;
    private long createdAt;
    private long updatedAt;
}
