/*
 * Immutable delivery-facing snapshot of a product: its price, quantity, weight, box dimensions and
 * handling flags, filled only through the Lombok builder on the constructor. Lombok generates the
 * plain getters. The hand-written getters replace a null weight or dimension with zero and give
 * truncated long and int forms for callers that need whole numbers.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;
import java.math.BigInteger;

@Getter
public class ForDeliveryProductModel {

    private long productId;
    private String productCode;
    private String productName;
    private BigDecimal price;
    private BigInteger amount;
    private BigDecimal weightGram;
    private BigDecimal widthInMillimeter;
    private BigDecimal heightInMillimeter;
    private BigDecimal lengthInMillimeter;

    /**
     * Handling flags, which Lombok exposes as isSmall(), isFragile() and so on; any flag the
     * builder leaves unset is false.
     */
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

    /**
     * Drops the fraction rather than rounding, e.g. 1250.75 becomes 1250; price must have been
     * set, since a null price fails here.
     */
    public long getPriceLong() {
        return price.longValue();
    }

    /**
     * Keeps only the low 32 bits, so an amount above Integer.MAX_VALUE wraps instead of failing;
     * amount must be non-null.
     */
    public int getAmountInt() {
        return amount.intValue();
    }

    /**
     * Declaring this getter stops Lombok from generating its own, so callers get zero instead of
     * null when the builder never set the weight; the three dimension getters below work the same
     * way.
     */
    public BigDecimal getWeightGram() {
        return
            weightGram != null
                ? weightGram
                : BigDecimal.ZERO;
    }

    public BigDecimal getWidthInMillimeter() {
        return
            widthInMillimeter != null
                ? widthInMillimeter
                : BigDecimal.ZERO;
    }

    public BigDecimal getHeightInMillimeter() {
        return
            heightInMillimeter != null
                ? heightInMillimeter
                : BigDecimal.ZERO;
    }

    public BigDecimal getLengthInMillimeter() {
        return
            lengthInMillimeter != null
                ? lengthInMillimeter
                : BigDecimal.ZERO;
    }

    /**
     * Built on the null-safe getter, so an unset weight yields 0; fractions are truncated, e.g.
     * 499.9 grams becomes 499.
     */
    public long getWeightLong() {
        return getWeightGram().longValue();
    }

    public long getWidthLong() {
        return getWidthInMillimeter().longValue();
    }

    public long getHeightLong() {
        return getHeightInMillimeter().longValue();
    }

    public long getLengthLong() {
        return getLengthInMillimeter().longValue();
    }

    /**
     * Package-private, so instances come from ForDeliveryProductModel.builder(); any field the
     * builder skips keeps its Java default of null, 0 or false.
     */
    @Builder
    ForDeliveryProductModel(
        long productId,
        String productCode,
        String productName,
        BigDecimal price,
        BigInteger amount,
        BigDecimal weightGram,
        BigDecimal widthInMillimeter,
        BigDecimal heightInMillimeter,
        BigDecimal lengthInMillimeter,
        boolean small,
        boolean fragile,
        boolean luxury,
        boolean document,
        boolean liquid,
        boolean agricultural,
        boolean food,
        boolean driedFood,
        boolean fullBox,
        boolean shortShelfLife,
        boolean sharpEdges,
        boolean requiringProperOrientation
    ) {
        this.productId = productId;
        this.productCode = productCode;
        this.productName = productName;
        this.price = price;
        this.amount = amount;
        this.weightGram = weightGram;
        this.widthInMillimeter = widthInMillimeter;
        this.heightInMillimeter = heightInMillimeter;
        this.lengthInMillimeter = lengthInMillimeter;
        this.small = small;
        this.fragile = fragile;
        this.luxury = luxury;
        this.document = document;
        this.liquid = liquid;
        this.agricultural = agricultural;
        this.food = food;
        this.driedFood = driedFood;
        this.fullBox = fullBox;
        this.shortShelfLife = shortShelfLife;
        this.sharpEdges = sharpEdges;
        this.requiringProperOrientation = requiringProperOrientation;
    }
}
