/*
 * Immutable record of how much of one product a warehouse holds, linked by warehouse and product
 * ids.
 */
package org.mideto.ecommerce.model;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ShopWarehouseProductModel {

    private long id;
    private long warehouseId;
    private long productId;
    private BigInteger remainingAmount;
    private long createdAt;
    private long updatedAt;
}
