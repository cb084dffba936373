/*
 * Composite key class for ShopProductColor; its field names and types match that entity's @Id
 * fields, and Lombok's equals and hashCode compare both fields.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class ShopProductColorId implements Serializable {

    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "color_name")
    private String colorName;

}
