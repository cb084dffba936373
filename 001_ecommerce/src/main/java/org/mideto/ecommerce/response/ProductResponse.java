/*
 * Holds one product's listing data for a response, read through Lombok getters and built through
 * the builder over the package-private constructor. Each price is kept twice, as a BigDecimal and
 * as a preformatted string. Nothing here derives one from the other, so whoever builds the object
 * must keep each pair in step.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
public class ProductResponse {
    private long id;
    private String productName;
    private String productCode;
    private String secondaryCode;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    private ShopNameModel shop;
    private int displayOrder;
    /**
     * Stock and sold counts use BigInteger, so they have no fixed upper bound. If the builder
     * omits them they stay null, not zero.
     */
    private BigInteger amount;
    private BigInteger soldAmount;
    private String status;
    private BigDecimal originalPrice;
    private String formattedOriginalPrice;
    private BigDecimal price;
    private String formattedPrice;
    /**
     * Stored exactly as supplied; no code here checks it against originalPrice and price.
     */
    private BigDecimal discountPercent;
    private String productType;
    /**
     * Timestamps are plain longs that default to 0 when the builder does not set them.
     */
    private long createdAt;
    private long updatedAt;

    @Builder
    ProductResponse(
        long id,
        String productName,
        String productCode,
        String secondaryCode,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        ShopNameModel shop,
        int displayOrder,
        BigInteger amount,
        BigInteger soldAmount,
        String status,
        BigDecimal originalPrice,
        String formattedOriginalPrice,
        BigDecimal price,
        String formattedPrice,
        BigDecimal discountPercent,
        String productType,
        long createdAt,
        long updatedAt
    ) {
        this.id = id;
        this.productName = productName;
        this.productCode = productCode;
        this.secondaryCode = secondaryCode;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.shop = shop;
        this.displayOrder = displayOrder;
        this.amount = amount;
        this.soldAmount = soldAmount;
        this.status = status;
        this.originalPrice = originalPrice;
        this.formattedOriginalPrice = formattedOriginalPrice;
        this.price = price;
        this.formattedPrice = formattedPrice;
        this.discountPercent = discountPercent;
        this.productType = productType;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
