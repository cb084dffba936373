/*
 * JPA entity attaching a media id to a product within a product category, with an ordering value.
 * Its three-part key is described by ProductCategoryProductMediaId, whose field names and types
 * must match the @Id fields here.
 */
package org.mideto.ecommerce.entity;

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

@Entity
@IdClass(ProductCategoryProductMediaId.class)
@Table(name = "ecommerce_product_category_product_medias")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductCategoryProductMedia {
    /**
     * Together with productId and mediaId this forms the primary key, so a media id appears at
     * most once per category-product pair.
     */
    @Id
    @Column(name = "product_category_id")
    private long productCategoryId;
    @Id
    @Column(name = "product_id")
    private long productId;
    @Id
    @Column(name = "media_id")
    private long mediaId;
    /**
     * The order is not part of the key, so it can change without replacing the row.
     */
    @Column(name = "display_order")
    private int displayOrder;
}
