/*
 * Read-only admin response for one voucher usage record, combining the voucher, order id, user,
 * quantities and amounts with its status and creation and update times.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.VoucherUsageStatus;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class AdminVoucherUsageHistoryResponse {
    private long id;
    private VoucherModel voucher;
    private long orderId;
    private UserNameModel user;
    private long quantity;
    /**
     * The exact discount and its display string are separate fields; whoever calls the builder
     * sets each one independently.
     */
    private BigDecimal discountAmount;
    private String formattedDiscountAmount;
    private long usedQuantity;
    private long userUsedQuantity;
    private VoucherUsageStatus status;
    private long createdAt;
    private long updatedAt;
}
