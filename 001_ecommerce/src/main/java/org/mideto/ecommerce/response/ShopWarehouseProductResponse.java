/*
 * Builds a read-only view of one product as stocked in a shop warehouse. It merges catalog fields
 * from a ProductResponse with stock count and timestamps from a ShopWarehouseProductModel. Lombok
 * generates the builder and getters, and the static factory fills every field through that
 * builder.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.ShopWarehouseProductModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Builder
public class ShopWarehouseProductResponse {

    /**
     * Filled from the product's id by the factory, not from any warehouse row.
     */
    @Getter
    private long id;

    @Getter
    private String productName;

    @Getter
    private String productCode;

    @Getter
    private MediaNameModel iconImage;

    @Getter
    private MediaNameModel bannerImage;

    @Getter
    private ShopNameModel shop;

    @Getter
    private BigInteger remainingAmount;

    @Getter
    private String status;

    @Getter
    private BigDecimal originalPrice;

    @Getter
    private String formattedOriginalPrice;

    @Getter
    private BigDecimal price;

    @Getter
    private String formattedPrice;

    @Getter
    private long createdAt;

    @Getter
    private long updatedAt;

    /**
     * Takes identity, images, shop, status and prices from productResponse, and only stock and
     * timestamps from warehouseProduct. productResponse must be non-null because its getters are
     * called unconditionally, while a null warehouseProduct is treated as having no stock record.
     */
    public static ShopWarehouseProductResponse fromProductResponse(
        ProductResponse productResponse,
        ShopWarehouseProductModel warehouseProduct
    ) {
        // With no warehouse row, remainingAmount becomes BigInteger.ZERO and createdAt and
        // updatedAt become 0, so the product reads as out of stock instead of carrying nulls.
        return ShopWarehouseProductResponse.builder()
            .id(productResponse.getId())
            .productName(productResponse.getProductName())
            .productCode(productResponse.getProductCode())
            .iconImage(productResponse.getIconImage())
            .bannerImage(productResponse.getBannerImage())
            .shop(productResponse.getShop())
            .remainingAmount(
                warehouseProduct != null
                    ? warehouseProduct.getRemainingAmount()
                    : BigInteger.ZERO
            )
            .status(productResponse.getStatus())
            .originalPrice(productResponse.getOriginalPrice())
            .formattedOriginalPrice(
                productResponse.getFormattedOriginalPrice()
            )
            .price(productResponse.getPrice())
            .formattedPrice(productResponse.getFormattedPrice())
            .createdAt(
                warehouseProduct != null ? warehouseProduct.getCreatedAt() : 0
            )
            .updatedAt(
                warehouseProduct != null ? warehouseProduct.getUpdatedAt() : 0
            )
            .build();
    }

}
