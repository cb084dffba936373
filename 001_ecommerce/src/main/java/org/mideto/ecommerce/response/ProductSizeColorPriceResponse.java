/*
 * Describes one priced variant that combines a size, a color and a material, each held as the
 * matching name response from this package. Every amount appears three times: as a BigDecimal, as
 * a formatted string, and as a formatted string that includes an ISO code. The constructor only
 * stores these values, so the builder's caller must supply all three forms consistently.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ProductSizeColorPriceResponse {
    private long id;
    /**
     * The builder may leave any of the three nested parts null, so readers cannot assume every
     * variant has a size, a color and a material.
     */
    private ProductSizeNameResponse size;
    private ProductColorNameResponse color;
    private ProductMaterialNameResponse material;
    private BigDecimal originalPrice;
    private String formattedOriginalPrice;
    private String formattedOriginalPriceIncludeIsoCode;
    private BigDecimal price;
    private String formattedPrice;
    private String formattedPriceIncludeIsoCode;
    private BigDecimal discountPercent;
    /**
     * Kept separately from discountPercent and the two prices; nothing here computes it from them.
     */
    private BigDecimal discountAmount;
    private String formattedDiscountAmount;
    private String formattedDiscountAmountIncludeIsoCode;

    @Builder
    ProductSizeColorPriceResponse(
        long id,
        ProductSizeNameResponse size,
        ProductColorNameResponse color,
        ProductMaterialNameResponse material,
        BigDecimal originalPrice,
        String formattedOriginalPrice,
        String formattedOriginalPriceIncludeIsoCode,
        BigDecimal price,
        String formattedPrice,
        String formattedPriceIncludeIsoCode,
        BigDecimal discountPercent,
        BigDecimal discountAmount,
        String formattedDiscountAmount,
        String formattedDiscountAmountIncludeIsoCode
        ) {
        this.id = id;
        this.size = size;
        this.color = color;
        this.material = material;
        this.originalPrice = originalPrice;
        this.formattedOriginalPrice = formattedOriginalPrice;
        this.formattedOriginalPriceIncludeIsoCode = formattedOriginalPriceIncludeIsoCode;
        this.price = price;
        this.formattedPrice = formattedPrice;
        this.formattedPriceIncludeIsoCode = formattedPriceIncludeIsoCode;
        this.discountPercent = discountPercent;
        this.discountAmount = discountAmount;
        this.formattedDiscountAmount = formattedDiscountAmount;
        this.formattedDiscountAmountIncludeIsoCode = formattedDiscountAmountIncludeIsoCode;
    }
}
