/*
 * Holds the data for a seller commission update tied to one order and its history entry. Lombok
 * generates a builder and getters but no setters, so values stay fixed once built.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class UpdateSellerMonthlyCommissionModel {

    private long shopId;
    private long userId;
    private long voucherId;
    private long orderId;
    private long orderHistoryId;
    private String orderStatus;
    private String fromSourceType;
    private long fromSourceId;
    private long currencyId;
    private BigDecimal commissionPercent;
    private BigDecimal commissionAmount;
    private String notes;
    private LocalDateTime issueAt;
    private LocalDateTime now;

    // Falls back to the current time when no issue time was given
    public LocalDateTime getIssueAt() {
        // Lombok skips generating this getter because it is written here. If the builder set
        // neither issueAt nor now, it returns null.
        return issueAt != null ? issueAt : now;
    }
}
