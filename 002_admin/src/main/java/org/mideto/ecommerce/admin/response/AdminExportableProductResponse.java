/*
 * Holds one product's data for an admin export as a read-only value. Lombok's builder sets each
 * field once and the generated getters expose them; there are no setters. Delivery details sit in
 * a nested AdminExportableDeliverableProductResponse, and media and categories are held as lists
 * of shared models.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
@Builder
public class AdminExportableProductResponse {

    /**
     * Primitive fields such as this one and expectedToBeOutOfStockInDays read 0 when the builder
     * leaves them unset, while object fields read null.
     */
    private long productId;
    private String productType;
    private String productGroupName;
    private String productCode;
    private String productSecondaryCode;
    private String productName;
    private String branchName;
    private BigDecimal price;
    /**
     * Text forms kept beside the raw BigDecimal price; the original-price group below repeats the
     * same three-variant pattern.
     */
    private String formattedPrice;
    private String formattedPriceIncludeIsoCode;
    private String formattedPriceIncludeSymbol;
    private BigDecimal originalPrice;
    private String formattedOriginalPrice;
    private String formattedOriginalPriceIncludeIsoCode;
    private String formattedOriginalPriceIncludeSymbol;
    private BigInteger remainingQuantity;
    private String supplierName;
    private BigInteger customerOrderQuantity;
    private int expectedToBeOutOfStockInDays;
    private BigInteger minimumStock;
    private BigInteger maximumStock;
    private String unit;
    private String basicUnit;
    private BigInteger convertedQuantity;
    private String properties;
    private String relatedProductCode;
    private MediaNameModel icon;
    private MediaNameModel banner;
    /**
     * Lists are stored as given to the builder and stay null if never set.
     */
    private List<MediaNameModel> mediaList;
    private List<MediaNameModel> colorMediaList;
    private AdminExportableDeliverableProductResponse deliverableProduct;
    private BigDecimal loyaltyPoints;
    private BigInteger availableForSale;
    private BigInteger soldQuantity;
    private String description;
    private String notesTemplate;
    private String location;
    private String componentProducts;
    private List<ProductCategoryModel> categories;
}
