/*
 * Immutable size variant of a product: names, display order, width, height and length in
 * millimetres as BigDecimal, and stock counts as BigInteger with a limited flag.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductSizeModel {
    private long id;
    private long productId;
    private String sizeName;
    private String sizeDisplayName;
    private int displayOrder;
    private BigDecimal widthInMillimeter;
    private BigDecimal heightInMillimeter;
    private BigDecimal lengthInMillimeter;
    private BigInteger amount;
    private BigInteger soldAmount;
    private boolean limited;
}
