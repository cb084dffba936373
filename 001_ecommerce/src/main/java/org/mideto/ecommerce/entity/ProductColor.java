/*
 * JPA entity for one color variant of a product, holding display data, stock counts and a limited
 * flag. productColorKey() builds a value key from the product id and color name, which can be used
 * to find a color without its generated id.
 */
package org.mideto.ecommerce.entity;

import java.math.BigInteger;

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
@Table(name = "ecommerce_product_colors")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductColor {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column(name = "product_id")
    private long productId;
    @Column(name = "color_name")
    private String colorName;
    @Column(name = "color_display_name")
    private String colorDisplayName;
    @Column(name = "color_code")
    private String colorCode;
    @Column(name = "display_order")
    private int displayOrder;
    /**
     * Unlike the long and int fields, these BigInteger counts are object types and can be null.
     */
    private BigInteger amount;
    @Column(name = "sold_amount")
    private BigInteger soldAmount;
    private boolean limited;

    /**
     * Builds a new key on each call. Two colors of the same product with the same colorName give
     * equal keys even if their ids differ.
     */
    public ProductColorKey productColorKey() {
        return new ProductColorKey(productId, colorName);
    }
}
