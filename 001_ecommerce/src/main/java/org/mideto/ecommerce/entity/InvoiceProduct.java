/*
 * JPA entity holding the invoice attributes of a product: group, type, nature, unit and tax
 * settings.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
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
@Table(name = EcommerceTableNames.TABLE_NAME_INVOICE_PRODUCT)
public class InvoiceProduct {

    /**
     * The product id is the primary key and is not generated, so there is at most one row per
     * product and the caller must set the id before saving.
     */
    @Id
    @Column(name = "product_id")
    private long productId;

    @Column(name = "item_group")
    private String itemGroup;

    @Column(name = "item_type")
    private String itemType;

    @Column(name = "item_nature")
    private String itemNature;

    private String unit;

    /**
     * The tax percent uses BigDecimal, unlike the text money fields in other entities.
     */
    @Column(name = "tax_percent")
    private BigDecimal taxPercent;

    @Column(name = "tax_on_price_type")
    private String taxOnPriceType;
}
