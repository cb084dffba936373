/*
 * Holds one shopping cart line to save: the product, its chosen color, size and material ids, and
 * the amount, built via Lombok's builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigInteger;

@Builder
@Getter
public class SaveShoppingCartProductModel {
    private long shoppingCartId;
    private long productId;
    private long productColorId;
    private long productSizeId;
    private long productMaterialId;
    private BigInteger amount;
}
