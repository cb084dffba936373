/*
 * A product item as returned by the web layer. It is built once through the Lombok builder and
 * read through generated getters. With no setters, its fields cannot be reassigned after building.
 * Prices come both as BigDecimal values and as ready-made strings.
 */
package org.mideto.ecommerce.web.response;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.mideto.ezyplatform.model.MediaNameModel;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class WebProductItemResponse {

    /**
     * This is primitive, so an id left unset on the builder reads as 0, not null.
     */
    private long id;
    private String code;
    private String name;
    private String secondaryCode;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    /**
     * Stock counts use BigInteger and have no upper limit, but they are null when unset.
     */
    private BigInteger amount;
    private BigInteger soldAmount;
    private BigDecimal originalPrice;
    private String formattedOriginalPrice;
    private String formattedOriginalPriceIncludeIsoCode;
    private String formattedOriginalPriceIncludeSymbol;
    private BigDecimal price;
    private String formattedPrice;
    private String formattedPriceIncludeIsoCode;
    private String formattedPriceIncludeSymbol;
    private BigDecimal discountPercent;
    private BigDecimal discountAmount;
    private String formattedDiscountAmount;
    private String formattedDiscountAmountIncludeIsoCode;
    private String formattedDiscountAmountIncludeSymbol;
    private List<MediaNameModel> mediaList;
}
