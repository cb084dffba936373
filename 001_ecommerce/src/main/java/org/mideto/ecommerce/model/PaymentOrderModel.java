/*
 * Carries the amount to be paid for one order.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class PaymentOrderModel {
    private final long orderId;
    private final BigDecimal amount;

    /**
     * Replaces the Lombok getter so callers get zero, not null, when no amount was set.
     */
    public BigDecimal getAmount() {
        return amount != null ? amount : BigDecimal.ZERO;
    }
}
