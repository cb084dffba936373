/*
 * Input for saving an upsell link from a main product to an upsell product, carrying its discount,
 * bonus item details and display order, filled through Lombok's builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;

@Builder
@Getter
public class SaveUpsellProductModel {
    private long mainProductId;
    private long upsellProductId;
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
