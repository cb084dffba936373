/*
 * Immutable description of a bonus attached to a product: bonus and item types, the item id and
 * quantity, the item's color and size ids, and display order.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductBonusModel {
    private long id;
    private long productId;
    private String bonusType;
    private String bonusItemType;
    private long bonusItemId;
    private long bonusItemQuantity;
    private long bonusItemColorId;
    private long bonusItemSizeId;
    private int displayOrder;
}
