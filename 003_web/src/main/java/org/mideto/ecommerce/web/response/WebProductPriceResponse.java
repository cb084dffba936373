/*
 * Holds the price fields of the item response, with the same names and types. It has a Lombok
 * builder and getters only.
 */
package org.mideto.ecommerce.web.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class WebProductPriceResponse {

    private BigDecimal originalPrice;
    private String formattedOriginalPrice;
    private String formattedOriginalPriceIncludeIsoCode;
    private String formattedOriginalPriceIncludeSymbol;
    private BigDecimal price;
    private String formattedPrice;
    private String formattedPriceIncludeIsoCode;
    private String formattedPriceIncludeSymbol;
    /**
     * The percent and the amount are stored separately. Nothing here derives one from the other.
     */
    private BigDecimal discountPercent;
    private BigDecimal discountAmount;
    private String formattedDiscountAmount;
    private String formattedDiscountAmountIncludeIsoCode;
    private String formattedDiscountAmountIncludeSymbol;
}
