/*
 * Records one use of an affiliate token against an order and a user, with the quantity, the
 * discount granted and running usage counts. It is a read-only value created through Lombok's
 * builder() and read through getters.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AffiliateTokenUsageStatus;

@Getter
public class AffiliateTokenUsageHistoryModel {

    private long id;
    private long affiliateTokenId;
    private long orderId;
    private long userId;
    private long quantity;
    private BigDecimal discountAmount;
    /**
     * usedQuantity and userUsedQuantity are stored as given; this class neither derives them from
     * quantity nor checks them against any limit.
     */
    private long usedQuantity;
    private long userUsedQuantity;
    private AffiliateTokenUsageStatus status;
    private long createdAt;
    private long updatedAt;

    /**
     * discountAmount stays null and status stays null when the builder omits them.
     */
    @Builder
    AffiliateTokenUsageHistoryModel(
            long id,
            long affiliateTokenId,
            long orderId,
            long userId,
            long quantity,
            BigDecimal discountAmount,
            long usedQuantity,
            long userUsedQuantity,
            AffiliateTokenUsageStatus status,
            long createdAt,
            long updatedAt) {
        this.id = id;
        this.affiliateTokenId = affiliateTokenId;
        this.orderId = orderId;
        this.userId = userId;
        this.quantity = quantity;
        this.discountAmount = discountAmount;
        this.usedQuantity = usedQuantity;
        this.userUsedQuantity = userUsedQuantity;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
