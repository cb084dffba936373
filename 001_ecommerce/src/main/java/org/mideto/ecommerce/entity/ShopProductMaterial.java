/*
 * Maps ecommerce_shop_product_materials, where each row is a material named within a shop, with a
 * display name and an icon image id, keyed by shopId and materialName.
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
@IdClass(ShopProductMaterialId.class)
@Table(name = "ecommerce_shop_product_materials")
public class ShopProductMaterial {

    @Id
    @Column(name = "shop_id")
    private long shopId;

    @Id
    @Column(name = "material_name")
    private String materialName;

    @Column(name = "material_display_name")
    private String materialDisplayName;

    @Column(name = "icon_image_id")
    private long iconImageId;

    /**
     * Builds a new key from the current fields, so shopId 7 with materialName "wool" equals any
     * other key holding 7 and "wool".
     */
    public ShopProductMaterialId identifier() {
        return new ShopProductMaterialId(shopId, materialName);
    }

}
