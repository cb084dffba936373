/*
 * Carries one product's shipping size, weight and handling flags for an admin export, built with
 * the Lombok builder and read through getters; no setters exist.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;

@Getter
@Builder
public class AdminExportableDeliverableProductResponse {
    private long productId;
    /**
     * Grams and kilograms are separate builder inputs, so nothing here keeps them consistent.
     */
    private BigDecimal weightInGram;
    private BigDecimal weightInKg;
    private BigDecimal widthInMillimeter;
    private BigDecimal heightInMillimeter;
    private BigDecimal lengthInMillimeter;
    /**
     * Flags left unset on the builder default to false.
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
}
