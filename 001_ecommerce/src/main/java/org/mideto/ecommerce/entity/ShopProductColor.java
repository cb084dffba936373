/*
 * Maps ecommerce_shop_product_colors, where each row is a named colour within a shop, with a
 * display name and a colour code.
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

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Entity
@IdClass(ShopProductColorId.class)
@Table(name = "ecommerce_shop_product_colors")
public class ShopProductColor {

    /**
     * Together with colorName this field forms the key declared by ShopProductColorId, so a colour
     * name is unique within one shop.
     */
    @Id
    @Column(name = "shop_id")
    private long shopId;

    @Id
    @Column(name = "color_name")
    private String colorName;

    @Column(name = "color_display_name")
    private String colorDisplayName;

    @Column(name = "color_code")
    private String colorCode;

}
