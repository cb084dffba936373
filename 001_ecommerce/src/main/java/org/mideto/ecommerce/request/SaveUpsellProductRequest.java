/*
 * Mutable carrier for saving an upsell product; Lombok generates accessors for each field.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Getter
@Setter
public class SaveUpsellProductRequest {
    private long upsellProductId;
    /**
     * The amount is held as a String while the percent is a BigDecimal; no parsing occurs here.
     */
    private String discountAmount;
    private BigDecimal discountPercent;
    private String upsellProductType;
    private String bonusType;
    private String bonusItemType;
    private long bonusItemId;
    private long bonusItemQuantity;
    private long bonusItemColorId;
    private long bonusItemSizeId;
    private int displayOrder;
}
