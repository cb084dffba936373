/*
 * Builder-made holder of one product's invoice settings, with taxPercent kept as BigDecimal so
 * decimal rates stay exact.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class SaveInvoiceProductModel {
    private long productId;
    private String itemGroup;
    private String itemType;
    private String itemNature;
    private String unit;
    private BigDecimal taxPercent;
    private String taxOnPriceType;
}
