/*
 * Immutable carrier for one product as the web layer returns it: Lombok generates a builder and
 * getters but no setters, so values stay fixed once build() has called the constructor below. Each
 * monetary value arrives both as a BigDecimal and as three preformatted strings, so a view can
 * show it without formatting it itself.
 */
package org.mideto.ecommerce.web.response;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ezyplatform.model.MediaNameModel;

@Builder
@Getter
public class WebProductResponse {

    /**
     * Primitive long, so a builder that never sets id yields 0 instead of null, while every other
     * unset field stays null.
     */
    private long id;

    private String code;

    private String name;

    private String secondaryCode;

    private MediaNameModel iconImage;

    private MediaNameModel bannerImage;

    private BigInteger amount;

    private BigInteger soldAmount;

    /**
     * Original price, price and discount amount each come in the same four shapes (raw number,
     * plain text, text with ISO code, text with symbol), and the constructor stores each one as
     * given without deriving one from another.
     */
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

    /**
     * Stored as the same list reference handed to the builder, so later changes to that list show
     * through the getter.
     */
    private List<MediaNameModel> colorMediaList;

    /**
     * Lombok's builder calls this constructor with its values in field declaration order, so the
     * parameters must keep that order; many neighbours share a type (String, BigDecimal), so a
     * mismatch would still compile and silently swap values.
     */
    WebProductResponse(
        long id,
        String code,
        String name,
        String secondaryCode,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        BigInteger amount,
        BigInteger soldAmount,
        BigDecimal originalPrice,
        String formattedOriginalPrice,
        String formattedOriginalPriceIncludeIsoCode,
        String formattedOriginalPriceIncludeSymbol,
        BigDecimal price,
        String formattedPrice,
        String formattedPriceIncludeIsoCode,
        String formattedPriceIncludeSymbol,
        BigDecimal discountPercent,
        BigDecimal discountAmount,
        String formattedDiscountAmount,
        String formattedDiscountAmountIncludeIsoCode,
        String formattedDiscountAmountIncludeSymbol,
        List<MediaNameModel> colorMediaList
    ) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.secondaryCode = secondaryCode;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.amount = amount;
        this.soldAmount = soldAmount;
        this.originalPrice = originalPrice;
        this.formattedOriginalPrice = formattedOriginalPrice;
        this.formattedOriginalPriceIncludeIsoCode = formattedOriginalPriceIncludeIsoCode;
        this.formattedOriginalPriceIncludeSymbol = formattedOriginalPriceIncludeSymbol;
        this.price = price;
        this.formattedPrice = formattedPrice;
        this.formattedPriceIncludeIsoCode = formattedPriceIncludeIsoCode;
        this.formattedPriceIncludeSymbol = formattedPriceIncludeSymbol;
        this.discountPercent = discountPercent;
        this.discountAmount = discountAmount;
        this.formattedDiscountAmount = formattedDiscountAmount;
        this.formattedDiscountAmountIncludeIsoCode = formattedDiscountAmountIncludeIsoCode;
        this.formattedDiscountAmountIncludeSymbol = formattedDiscountAmountIncludeSymbol;
        this.colorMediaList = colorMediaList;
    }
}
