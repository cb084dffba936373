/*
 * JPA entity for table ecommerce_shopping_cart_products: one product line inside a shopping cart,
 * with the chosen color, size and material kept as ids beside the quantity. Lombok generates the
 * accessors and constructors.
 */
package org.mideto.ecommerce.entity;

import java.math.BigInteger;
import java.time.LocalDateTime;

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

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString

@Entity
@Table(name = "ecommerce_shopping_cart_products")
public class ShoppingCartProduct {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "shopping_cart_id")
    private long shoppingCartId;

    @Column(name = "product_id")
    private long productId;

    /**
     * The variant ids are primitive longs, so an unset variant reads as 0 rather than null.
     */
    @Column(name = "product_color_id")
    private long productColorId;

    @Column(name = "product_size_id")
    private long productSizeId;

    @Column(name = "product_material_id")
    private long productMaterialId;

    /**
     * Maps to a column named amount by default; BigInteger leaves the quantity unbounded.
     */
    private BigInteger amount;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
