/*
 * Persists the shipping attributes of one product: weight in grams, dimensions in millimetres, and
 * a set of yes/no handling flags. There is one row per product id. Lombok generates the accessors,
 * toString and both constructors; JPA uses the no-arg constructor to build instances when loading
 * rows.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "ecommerce_deliverable_products")
public class DeliverableProduct {

    /**
     * The key has no generator, so the caller must assign it before persisting. An unset primitive
     * long is 0.
     */
    @Id
    @Column(name = "product_id")
    private long productId;

    @Column(name = "weight_in_gram")
    private BigDecimal weightInGram;

    @Column(name = "width_in_millimeter")
    private BigDecimal widthInMillimeter;

    @Column(name = "height_in_millimeter")
    private BigDecimal heightInMillimeter;

    @Column(name = "length_in_millimeter")
    private BigDecimal lengthInMillimeter;

    private boolean small;
    private boolean fragile;
    private boolean luxury;
    private boolean document;
    private boolean liquid;
    private boolean agricultural;
    private boolean food;

    @Column(name = "dried_food")
    private boolean driedFood;

    @Column(name = "full_box")
    private boolean fullBox;

    @Column(name = "short_shelf_life")
    private boolean shortShelfLife;

    @Column(name = "sharp_edges")
    private boolean sharpEdges;

    @Column(name = "requiring_proper_orientation")
    private boolean requiringProperOrientation;

    @Column(name = "delivery_required")
    private boolean deliveryRequired;
}
