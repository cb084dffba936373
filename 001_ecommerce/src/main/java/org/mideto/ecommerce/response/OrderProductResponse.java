/*
 * Builder-built, getter-only view of one order line. It joins a product response with its count,
 * money figures, and the chosen color, size and material models.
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
@Getter
public class OrderProductResponse {

    private long id;
    private ProductResponse product;
    private BigInteger amount;
    private BigDecimal price;
    /**
     * Each BigDecimal money field has a String partner holding its formatted text. The builder
     * sets each of the two on its own, so nothing here derives one from the other.
     */
    private String formattedPrice;
    private BigDecimal totalAmountMoney;
    private String formattedTotalAmountMoney;
    private BigDecimal discountAmount;
    private String formattedDiscountAmount;
    private BigDecimal discountPercent;
    private BigDecimal tax;
    private String formattedTax;
    private BigDecimal taxPercent;
    private ProductColorModel color;
    private ProductSizeModel size;
    private ProductMaterialModel material;
}
