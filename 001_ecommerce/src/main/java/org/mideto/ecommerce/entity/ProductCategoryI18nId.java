/*
 * Composite key class for ProductCategoryI18n, and @Data supplies the equals and hashCode that key
 * lookups rely on.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class ProductCategoryI18nId implements Serializable {
    @Column( name = "category_id" )
    private long categoryId;

    private String language;
}
