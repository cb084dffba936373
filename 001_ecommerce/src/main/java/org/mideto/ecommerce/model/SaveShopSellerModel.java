/*
 * Holds a shop seller's ids and commission, built through Lombok's builder.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveShopSellerModel {
    private long shopId;
    private long userId;
    private BigDecimal commissionPercent;

    /**
     * Replaces Lombok's getter so an unset commission reads as 0, not null.
     */
    public BigDecimal getCommissionPercent() {
        return commissionPercent != null ? commissionPercent : BigDecimal.ZERO;
    }
}
