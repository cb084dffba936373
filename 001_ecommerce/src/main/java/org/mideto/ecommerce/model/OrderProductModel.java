/*
 * Holds one line of an order, tied to it by orderId, made through a builder and read through
 * getters only.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class OrderProductModel {
    private long id;
    private long orderId;
    private long productId;
    private long productColorId;
    private long productSizeId;
    private long productMaterialId;
    /**
     * amount is a whole number, while the money and percent fields are BigDecimal.
     */
    private BigInteger amount;
    private BigDecimal price;
    private BigDecimal discountAmount;
    private BigDecimal discountPercent;
    private BigDecimal tax;
    private BigDecimal taxPercent;
}
