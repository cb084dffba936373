/*
 * Carries the values for recording one payment history entry, filled by the builder and read
 * through getters only.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SavePaymentHistoryModel {
    private String userType;
    private long userId;
    private long currencyId;
    private BigDecimal payAmount;
    private BigDecimal remainingBalance;
    private String notes;
}
