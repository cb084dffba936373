/*
 * Composite key for UpsellProduct; @Data gives the value-based equals and hashCode, and
 * Serializable meets JPA's id-class rule.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class UpsellProductId implements Serializable {

    @Column(name = "main_product_id")
    private long mainProductId;

    @Column(name = "upsell_product_id")
    private long upsellProductId;
}
