/*
 * Describes a product's physical size, weight and handling flags as one object built once through
 * Lombok's builder; Lombok adds a getter per field and no setters, so readers see only the values
 * given at build time.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
public class SaveDeliverableProductModel {
    private long productId;
    /**
     * The four measurements are BigDecimal and stay null when not passed to the builder, so code
     * reading them must handle a missing value rather than expect zero.
     */
    private BigDecimal weightInGram;
    private BigDecimal widthInMillimeter;
    private BigDecimal heightInMillimeter;
    private BigDecimal lengthInMillimeter;
    /**
     * Each flag is a primitive boolean, so an omitted builder call yields false, which looks the
     * same as an explicit false; Lombok names these getters isX, for example isFragile() rather
     * than getFragile().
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
    private boolean deliveryRequired;

    /**
     * Package-private, so code outside the package reaches it only through builder().build(),
     * which passes every value through unchanged.
     */
    @Builder
    SaveDeliverableProductModel(
            long productId,
            BigDecimal weightInGram,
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
            boolean requiringProperOrientation,
            boolean deliveryRequired) {
        this.productId = productId;
        this.weightInGram = weightInGram;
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
        this.deliveryRequired = deliveryRequired;
    }
}
