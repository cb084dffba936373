/*
 * JPA entity for one row linking a category id to a product id, with a value that orders products
 * within the category.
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
@Table(name = "ecommerce_product_category_products")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductCategoryProduct {
    /**
     * The database identity column assigns the id on insert, so a new instance holds 0 until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column(name = "category_id")
    private long categoryId;
    @Column(name = "product_id")
    private long productId;
    /**
     * This is a plain int with no ordering annotation, so reads come back unsorted unless the
     * query orders by display_order.
     */
    @Column(name = "display_order")
    private int displayOrder;
}
