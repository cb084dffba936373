/*
 * JPA entity holding one language's display name and description for a category. Its key is the
 * pair of category id and language, declared through ProductCategoryI18nId, whose fields must
 * match these two @Id fields by name and type.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@IdClass( ProductCategoryI18nId.class )
@Table(name = "ecommerce_product_categories_i18n")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductCategoryI18n {
    @Id
    @Column( name = "category_id")
    private long categoryId;

    @Id
    private String language;

    @Column( name = "display_name")
    private String displayName;

    @Lob
    private String description;
}
