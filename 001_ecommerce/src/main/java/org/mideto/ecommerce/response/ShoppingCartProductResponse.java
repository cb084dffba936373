/*
 * Carries one shopping-cart line: the product, the ordered amount with its money total in numeric
 * and formatted form, the chosen color, size and material, and shipping dimensions and flags.
 * Lombok supplies the builder and getters, and no value is computed here.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.model.ProductSizeModel;

@Builder
public class ShoppingCartProductResponse {

    @Getter
    private long id;

    @Getter
    private ProductResponse product;

    /**
     * A BigInteger, so the quantity has no fixed upper bound.
     */
    @Getter
    private BigInteger amount;

    /**
     * Stored as given by the builder's caller and not derived here from amount and price.
     */
    @Getter
    private BigDecimal totalAmountMoney;

    @Getter
    private String formattedTotalAmountMoney;

    @Getter
    private ProductColorModel color;

    @Getter
    private ProductSizeModel size;

    @Getter
    private ProductMaterialModel material;

    @Getter
    private BigDecimal weightInGram;

    @Getter
    private BigDecimal widthInMillimeter;

    @Getter
    private BigDecimal heightInMillimeter;

    @Getter
    private BigDecimal lengthInMillimeter;

    @Getter
    private boolean fragile;

    @Getter
    private boolean luxury;

    @Getter
    private boolean deliveryRequired;

    @Getter
    private long createdAt;

    @Getter
    private long updatedAt;

}
