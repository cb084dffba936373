/*
 * Serializable composite key holding a category id and a parent id, compared field by field
 * through Lombok's generated equals and hashCode.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProductCategoryParentId implements Serializable {
    @Column(name = "category_id")
    private long categoryId;
    @Column(name = "parent_id")
    private long parentId;
}
