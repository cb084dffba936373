/*
 * JPA entity for ecommerce_product_bonuses, where each row ties a product id to one bonus item,
 * described by type strings, item id, quantity, color and size ids, and a display order. Every
 * reference is a plain long id, not an entity relationship, so nothing is joined or cascaded
 * automatically.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ecommerce_product_bonuses")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductBonus {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "product_id")
    private long productId;

    @Column(name = "bonus_type")
    private String bonusType;

    @Column(name = "bonus_item_type")
    private String bonusItemType;

    @Column(name = "bonus_item_id")
    private long bonusItemId;

    @Column(name = "bonus_item_quantity")
    private long bonusItemQuantity;

    /**
     * Primitive long, so a missing color or size reads as 0, not null.
     */
    @Column(name = "bonus_item_color_id")
    private long bonusItemColorId;

    @Column(name = "bonus_item_size_id")
    private long bonusItemSizeId;

    @Column(name = "display_order")
    private int displayOrder;
}
