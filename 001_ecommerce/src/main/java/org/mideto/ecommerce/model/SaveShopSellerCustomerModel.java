/*
 * Links a seller to a customer within a shop, built through Lombok's builder.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveShopSellerCustomerModel {
    private long shopId;
    private long sellerId;
    private long customerId;
    private BigDecimal commissionPercent;
    private long linkedAt;

    /**
     * Defined by hand, so Lombok skips its getter; a builder without commissionPercent reads here
     * as 0.
     */
    public BigDecimal getCommissionPercent() {
        return commissionPercent != null ? commissionPercent : BigDecimal.ZERO;
    }
}
