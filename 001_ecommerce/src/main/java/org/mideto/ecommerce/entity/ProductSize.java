/*
 * Maps one row of the ecommerce_product_sizes table: a single size of a product, with its
 * dimensions, stock counters and display order. productSizeKey turns the product id and size name
 * into a value key, so sizes can be grouped or looked up by that pair rather than by the generated
 * id.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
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
@Table(name = "ecommerce_product_sizes")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ProductSize {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column(name = "product_id")
    private long productId;
    @Column(name = "size_name")
    private String sizeName;
    @Column(name = "size_display_name")
    private String sizeDisplayName;
    @Column(name = "display_order")
    private int displayOrder;
    @Column(name = "width_in_millimeter")
    private BigDecimal widthInMillimeter;
    @Column(name = "height_in_millimeter")
    private BigDecimal heightInMillimeter;
    @Column(name = "length_in_millimeter")
    private BigDecimal lengthInMillimeter;
    private BigInteger amount;
    @Column(name = "sold_amount")
    private BigInteger soldAmount;
    private boolean limited;

    /**
     * The key uses the size name, not the generated id. For example, product 7 with size M gives a
     * key that prints as 7:M.
     */
    public ProductSizeKey productSizeKey() {
        return new ProductSizeKey(productId, sizeName);
    }

}
