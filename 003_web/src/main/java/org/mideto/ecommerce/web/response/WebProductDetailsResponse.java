/*
 * Read-only response for one product's detail view, holding raw prices beside their preformatted
 * strings, plus media, sizes, categories and tags. Values are set once through a Lombok builder
 * over the package-private constructor and read through generated getters; the class computes
 * nothing itself.
 */
package org.mideto.ecommerce.web.response;

import java.math.BigDecimal;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ProductTagNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;

/**
 * Every field gets a getter and none gets a setter, so after construction only the mutable lists
 * can change.
 */
@Getter
public class WebProductDetailsResponse {

    private long id;
    private String code;
    private String name;
    private String secondaryCode;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    /**
     * Each amount arrives as a BigDecimal plus three caller-made strings (plain, with ISO code,
     * with symbol); nothing here checks that they agree.
     */
    private BigDecimal originalPrice;
    private String formattedOriginalPrice;
    private String formattedOriginalPriceIncludeIsoCode;
    private String formattedOriginalPriceIncludeSymbol;
    private BigDecimal price;
    private String formattedPrice;
    private String formattedPriceIncludeIsoCode;
    private String formattedPriceIncludeSymbol;
    /**
     * Percent and amount are stored as supplied; neither is derived from the other or from
     * originalPrice and price.
     */
    private BigDecimal discountPercent;
    private BigDecimal discountAmount;
    private String formattedDiscountAmount;
    private String formattedDiscountAmountIncludeIsoCode;
    private String formattedDiscountAmountIncludeSymbol;
    /**
     * Lists are kept as the exact references given, so a caller mutating them afterwards changes
     * what this response exposes.
     */
    private List<MediaNameModel> colorMediaList;
    private List<ProductSizeModel> sizes;
    private String description;
    private List<ProductCategoryNameModel> categories;
    private List<ProductTagNameModel> tags;
    /**
     * Status is a free string with no validation at this level.
     */
    private String status;

    /**
     * Builder fields never set come through as null, or 0 for id, so a client may receive null
     * prices or lists.
     */
    @Builder
    WebProductDetailsResponse(
        long id,
        String code,
        String name,
        String secondaryCode,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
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
        List<MediaNameModel> colorMediaList,
        List<ProductSizeModel> sizes,
        String description,
        List<ProductCategoryNameModel> categories,
        List<ProductTagNameModel> tags,
        String status
    ) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.secondaryCode = secondaryCode;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.originalPrice = originalPrice;
        this.formattedOriginalPrice = formattedOriginalPrice;
        this.formattedOriginalPriceIncludeIsoCode =
            formattedOriginalPriceIncludeIsoCode;
        this.formattedOriginalPriceIncludeSymbol =
            formattedOriginalPriceIncludeSymbol;
        this.price = price;
        this.formattedPrice = formattedPrice;
        this.formattedPriceIncludeIsoCode = formattedPriceIncludeIsoCode;
        this.formattedPriceIncludeSymbol = formattedPriceIncludeSymbol;
        this.discountPercent = discountPercent;
        this.discountAmount = discountAmount;
        this.formattedDiscountAmount = formattedDiscountAmount;
        this.formattedDiscountAmountIncludeIsoCode =
            formattedDiscountAmountIncludeIsoCode;
        this.formattedDiscountAmountIncludeSymbol =
            formattedDiscountAmountIncludeSymbol;
        this.colorMediaList = colorMediaList;
        this.sizes = sizes;
        this.description = description;
        this.categories = categories;
        this.tags = tags;
        this.status = status;
    }
}
