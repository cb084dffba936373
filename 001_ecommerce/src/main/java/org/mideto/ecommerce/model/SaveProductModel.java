/*
 * Carries the fields needed to save one product. It is built through the Lombok builder and read
 * through generated getters, and it can derive the product's price record.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductModel {

    private String productName;
    private String productCode;
    private String secondaryCode;
    private long iconImageId;
    private long bannerImageId;
    private long shopId;
    private int displayOrder;
    private BigInteger amount;
    private BigInteger soldAmount;
    private String productType;
    private long parentId;
    private BigDecimal originalPrice;
    private BigDecimal price;
    private long currencyId;
    private String productGroup;
    private String invoiceProductNature;
    private String invoiceProductType;
    private String invoiceProductUnit;
    private BigDecimal taxPercent;
    private String status;

    /**
     * Copies the currency id and both prices, and takes the product id from the caller because
     * this model has none. Other fields are dropped, and builder fields left unset arrive as 0 or
     * null.
     */
    public SaveProductPriceModel toSaveProductPriceModel(long productId) {
        return SaveProductPriceModel.builder()
            .productId(productId)
            .currencyId(currencyId)
            .originalPrice(originalPrice)
            .price(price)
            .build();
    }
}
