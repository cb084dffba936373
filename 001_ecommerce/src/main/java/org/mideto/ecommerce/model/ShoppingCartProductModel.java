/*
 * One line in a shopping cart: the full product model plus the chosen color, size and material ids
 * and a BigInteger quantity.
 */
package org.mideto.ecommerce.model;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ShoppingCartProductModel {

    private long id;
    private long shoppingCartId;
    private ProductModel product;
    private long productColorId;
    private long productSizeId;
    private long productMaterialId;
    private BigInteger amount;
    private long createdAt;
    private long updatedAt;
}
