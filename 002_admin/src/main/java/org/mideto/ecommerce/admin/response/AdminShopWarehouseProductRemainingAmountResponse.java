/*
 * Reports a product's remaining amount in one warehouse for admin responses, set through a Lombok
 * builder and read through getters.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ShopWarehouseModel;

@Getter
@Builder
public class AdminShopWarehouseProductRemainingAmountResponse {
    private long id;
    private ShopWarehouseModel warehouse;
    /**
     * BigInteger lets the amount go beyond the range of long; it is null if the builder never sets
     * it.
     */
    private BigInteger remainingAmount;
    private long createdAt;
    private long updatedAt;
}
