/*
 * JPA entity holding a product's name and description in one language. It is keyed by product id
 * plus language through ProductDescriptionI18nId.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@IdClass(ProductDescriptionI18nId.class)
@Table(name = "ecommerce_product_descriptions_i18n")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductDescriptionI18n {
    @Id
    @Column(name = "product_id")
    private long productId;
    @Id
    private String language;
    @Column(name = "product_name")
    private String productName;
    @Lob
    private String description;
}
