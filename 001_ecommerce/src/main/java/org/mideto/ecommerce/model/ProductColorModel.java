/*
 * Immutable color variant of a product with names, color code, display order, and stock counts as
 * BigInteger amount and sold amount plus a limited flag.
 */
package org.mideto.ecommerce.model;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductColorModel {
    private long id;
    private long productId;
    private String colorName;
    private String colorDisplayName;
    private String colorCode;
    private int displayOrder;
    private BigInteger amount;
    private BigInteger soldAmount;
    private boolean limited;
}
