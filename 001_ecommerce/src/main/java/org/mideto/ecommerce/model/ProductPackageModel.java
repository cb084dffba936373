/*
 * Immutable value holder for a product package, created through the Lombok builder and read
 * through generated getters; with no setters, fields stay fixed once built. Fields left unset keep
 * Java defaults: zero for longs, false for every flag, null for strings and measurements.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@SuppressWarnings("MethodLength")
@Builder
@Getter
public class ProductPackageModel {
    private long id;
    private long creatorAdminId;
    private long creatorUserId;
    private long agencyId;
    private String packageName;
    private String packageLabel;
    private long currentWarehouseId;
    private long numberOfProducts;

    /**
     * BigDecimal keeps fractional grams and millimetres exact.
     */
    private BigDecimal weightInGram;
    private BigDecimal widthInMillimeter;
    private BigDecimal heightInMillimeter;
    private BigDecimal lengthInMillimeter;

    private boolean fragile;
    private boolean luxury;
    private boolean document;
    private boolean liquid;
    private boolean agricultural;
    private boolean food;
    private boolean driedFood;
    private boolean shortShelfLife;
    private boolean requiringProperOrientation;
    private boolean deliveryRequired;

    private String status;
    private long createdAt;
    private long updatedAt;
}
