/*
 * Request body for creating or updating a product: codes, images, shop, stock, prices, tax,
 * invoice and shipping fields, plus warehouse ids. Primitive fields default to 0 or false when
 * absent, so an unset id cannot be told from zero. The BigInteger and BigDecimal fields stay null
 * when absent.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

@Getter
@Setter
public class SaveProductRequest {
    private String productName;
    private String productCode;
    private String secondaryCode;
    /**
     * Image, shop and currency ids are primitive longs, so a missing value arrives as 0, not null.
     */
    private long iconImageId;
    private long bannerImageId;
    private long shopId;
    private int displayOrder;
    /**
     * Stock counts use BigInteger, so null can mean not supplied, unlike the primitive fields.
     */
    private BigInteger amount;
    private BigInteger soldAmount;
    private BigDecimal originalPrice;
    private BigDecimal price;
    private String productType;
    private long currencyId;
    private String productGroup;
    private String invoiceProductNature;
    private String invoiceProductType;
    private String invoiceProductUnit;
    private BigDecimal taxPercent;
    private String taxOnPriceType;
    private String status;
    private BigDecimal weightInGram;
    private BigDecimal widthInMillimeter;
    private BigDecimal heightInMillimeter;
    private BigDecimal lengthInMillimeter;
    private boolean small;
    private boolean fragile;
    private boolean luxury;
    private boolean document;
    private boolean liquid;
    private boolean agricultural;
    private boolean food;
    private boolean driedFood;
    private boolean fullBox;
    private boolean shortShelfLife;
    private boolean sharpEdges;
    private boolean requiringProperOrientation;
    private boolean deliveryRequired;
    private List<Long> warehouseIds;
}
