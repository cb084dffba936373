/*
 * One material of a product: its names, display order, BigInteger total and sold amounts, and a
 * limited flag.
 */
package org.mideto.ecommerce.model;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductMaterialModel {
    private long id;
    private long productId;
    private String materialName;
    private String materialDisplayName;
    private int displayOrder;
    private BigInteger amount;
    private BigInteger soldAmount;
    private boolean limited;
}
