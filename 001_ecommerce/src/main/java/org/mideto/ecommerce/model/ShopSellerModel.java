/*
 * Records a user acting as a seller for a shop, with a commission rate and creation and update
 * times. Instances are built with the Lombok builder and read through getters.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ShopSellerModel {

    private long shopId;
    private long userId;
    /**
     * This is the only field here that can be null, since all others are primitive longs. It is
     * stored without any range check.
     */
    private BigDecimal commissionPercent;
    private long createdAt;
    private long updatedAt;

    @Builder
    ShopSellerModel(
        long shopId,
        long userId,
        BigDecimal commissionPercent,
        long createdAt,
        long updatedAt
    ) {
        this.shopId = shopId;
        this.userId = userId;
        this.commissionPercent = commissionPercent;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
