/*
 * Composite key for ProductCategoryMedia, with fields that mirror its @Id fields and @Data
 * supplying equals and hashCode.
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
public class ProductCategoryMediaId implements Serializable {
    @Column( name = "product_category_id" )
    private long productCategoryId;

    @Column( name = "media_id" )
    private long mediaId;
}
