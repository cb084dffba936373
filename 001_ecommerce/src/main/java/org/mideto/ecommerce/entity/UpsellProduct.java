/*
 * JPA entity for table ecommerce_upsell_products. Each row pairs a main product with a product
 * offered alongside it, keyed by both ids through the UpsellProductId id class. It carries an
 * optional discount, bonus item details and a display order. The type is stored as a String, which
 * UpsellProductType.equalsValue can check. identifier() rebuilds the composite key for lookups by
 * id.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString

@Entity
@IdClass(UpsellProductId.class)
@Table(name = "ecommerce_upsell_products")
public class UpsellProduct {

    @Id
    @Column(name = "main_product_id")
    private long mainProductId;

    @Id
    @Column(name = "upsell_product_id")
    private long upsellProductId;

    @Column(name = "discount_amount")
    private String discountAmount;

    @Column(name = "discount_percent")
    private BigDecimal discountPercent;

    @Column(name = "upsell_product_type")
    private String upsellProductType;

    @Column(name = "bonus_type")
    private String bonusType;

    @Column(name = "bonus_item_type")
    private String bonusItemType;

    @Column(name = "bonus_item_id")
    private long bonusItemId;

    @Column(name = "bonus_item_quantity")
    private long bonusItemQuantity;

    @Column(name = "bonus_item_color_id")
    private long bonusItemColorId;

    @Column(name = "bonus_item_size_id")
    private long bonusItemSizeId;

    @Column(name = "display_order")
    private int displayOrder;

    /**
     * Builds the key from the two id fields: main 5 and upsell 9 give UpsellProductId(5, 9), equal
     * to any other key with those ids.
     */
    public UpsellProductId identifier() {
        return new UpsellProductId(mainProductId, upsellProductId);
    }
}
