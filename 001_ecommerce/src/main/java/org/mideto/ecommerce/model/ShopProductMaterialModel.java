/*
 * Describes one product material a shop offers, keyed by shopId with an internal and a display
 * name. Lombok supplies getters and a builder, and the constructor only copies its arguments.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ShopProductMaterialModel {

    private long shopId;
    private String materialName;
    private String materialDisplayName;

    @Builder
    ShopProductMaterialModel(
        long shopId,
        String materialName,
        String materialDisplayName
    ) {
        this.shopId = shopId;
        this.materialName = materialName;
        this.materialDisplayName = materialDisplayName;
    }
}
