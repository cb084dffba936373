/*
 * Holds a price for one product variant, keyed by size, colour and material ids, in one currency.
 * It can be turned into a plain product price for code that works with ProductPriceModel.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ProductSizeColorPriceModel {
    public static final ProductSizeColorPriceModel ZERO =
        ProductSizeColorPriceModel
            .builder()
            .price(BigDecimal.ZERO)
            .build();

    private long id;
    private long productId;
    private long sizeId;
    private long colorId;
    private long materialId;
    private long currencyId;
    private BigDecimal originalPrice;
    private BigDecimal price;
    private BigDecimal discountPercent;
    private BigDecimal discountAmount;
    private long createdAt;
    private long updatedAt;

    /**
     * Drops the variant's own id and its size, colour and material ids, so the result has id 0 and
     * a null LocalDateTime stamp.
     */
    public ProductPriceModel toProductPriceModel() {
        return ProductPriceModel
            .builder()
            .productId(productId)
            .currencyId(currencyId)
            .originalPrice(originalPrice)
            .price(price)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .createdAt(createdAt)
            .updatedAt(updatedAt)
            .build();
    }
}
