/*
 * Builder-made order line: one product in a chosen color and size, with its amount, price,
 * discount and tax figures.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class SaveOrderProductModel {
    private long productId;
    private long productColorId;
    private long productSizeId;
    private BigInteger amount;
    private BigDecimal price;
    private BigDecimal discountAmount;
    private BigDecimal discountPercent;
    private BigDecimal taxPercent;
}
