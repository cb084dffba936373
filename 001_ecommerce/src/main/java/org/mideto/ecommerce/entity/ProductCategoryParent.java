/*
 * JPA entity for one link from a category to a parent category, with a display order. It is keyed
 * by both ids through ProductCategoryParentId, so a category may have several parents, but each
 * pair appears only once.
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
@IdClass( ProductCategoryParentId.class )
@Table(name = "ecommerce_product_category_parents")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductCategoryParent {
    @Id
    @Column( name = "category_id")
    private long categoryId;

    @Id
    @Column( name = "parent_id")
    private long parentId;

    @Column( name = "display_order")
    private int displayOrder;
}
