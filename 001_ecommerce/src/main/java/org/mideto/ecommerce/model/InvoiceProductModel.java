/*
 * Immutable per-product invoice attributes, covering item classification, unit and tax settings,
 * created only through the Lombok builder on the package-private constructor.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;

@Getter
public class InvoiceProductModel {

    private long productId;
    private String itemGroup;
    private String itemType;
    private String itemNature;
    private String unit;
    /**
     * Kept as given, with no rounding or range check here; a builder call that omits it leaves
     * null.
     */
    private BigDecimal taxPercent;
    private String taxOnPriceType;

    @Builder
    InvoiceProductModel(
        long productId,
        String itemGroup,
        String itemType,
        String itemNature,
        String unit,
        BigDecimal taxPercent,
        String taxOnPriceType
    ) {
        this.productId = productId;
        this.itemGroup = itemGroup;
        this.itemType = itemType;
        this.itemNature = itemNature;
        this.unit = unit;
        this.taxPercent = taxPercent;
        this.taxOnPriceType = taxOnPriceType;
    }
}
