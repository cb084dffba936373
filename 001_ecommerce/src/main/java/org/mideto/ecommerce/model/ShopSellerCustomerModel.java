/*
 * Links a customer to a seller within a shop, with a commission rate on that link and three
 * timestamps. Instances come from the Lombok builder and expose only getters.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ShopSellerCustomerModel {

    private long shopId;
    private long sellerId;
    private long customerId;
    /**
     * BigDecimal holds the percentage as an exact decimal. Unlike the long fields, it is null when
     * the builder never sets it.
     */
    private BigDecimal commissionPercent;
    private long linkedAt;
    private long createdAt;
    private long updatedAt;

    @Builder
    ShopSellerCustomerModel(
        long shopId,
        long sellerId,
        long customerId,
        BigDecimal commissionPercent,
        long linkedAt,
        long createdAt,
        long updatedAt
    ) {
        this.shopId = shopId;
        this.sellerId = sellerId;
        this.customerId = customerId;
        this.commissionPercent = commissionPercent;
        this.linkedAt = linkedAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
