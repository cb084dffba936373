/*
 * Describes one color a shop offers for its products, pairing a name and display name with a color
 * code string, scoped by shopId.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ShopProductColorModel {

    private long shopId;
    private String colorName;
    private String colorDisplayName;
    private String colorCode;

    /**
     * colorCode is stored exactly as given, and no format is checked.
     */
    @Builder
    ShopProductColorModel(
        long shopId,
        String colorName,
        String colorDisplayName,
        String colorCode
    ) {
        this.shopId = shopId;
        this.colorName = colorName;
        this.colorDisplayName = colorDisplayName;
        this.colorCode = colorCode;
    }
}
