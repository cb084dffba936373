/*
 * JPA entity storing key-value metadata for a product, with separate value columns for short text,
 * a number and long text.
 */
package org.mideto.ecommerce.entity;

import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_PRODUCT_META)
public class ProductMeta {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "product_id")
    private long productId;

    /**
     * Nothing here makes a key unique per product, so duplicate keys are possible.
     */
    @Column(name = "meta_key")
    private String metaKey;

    /**
     * The three value columns sit side by side and the caller chooses which one a key uses; a
     * numeric value, for example, goes in metaNumberValue.
     */
    @Column(name = "meta_value")
    private String metaValue;

    @Column(name = "meta_number_value")
    private BigInteger metaNumberValue;

    @Lob
    @Column(name = "meta_text_value")
    private String metaTextValue;
}
