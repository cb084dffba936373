/*
 * Describes a variant price by size, colour and material names, and turns it into the id-based
 * record once the caller supplies the ids.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductSizeColorPriceWithNameModel {

    private String sizeName;
    private String colorName;
    private String materialName;
    private BigDecimal originalPrice;
    private BigDecimal price;

    /**
     * Lombok skips getters written by hand, so this one returns an empty string instead of null.
     * The colour and material getters below do the same.
     */
    public String getSizeName() {
        return sizeName != null ? sizeName : "";
    }

    public String getColorName() {
        return colorName != null ? colorName : "";
    }

    public String getMaterialName() {
        return materialName != null ? materialName : "";
    }

    /**
     * All five ids come from the caller; only the two prices are copied from this model.
     */
    public SaveProductSizeColorPriceModel toSaveProductSizeColorPriceModel(
        long productId,
        long sizeId,
        long colorId,
        long materialId,
        long currencyId
    ) {
        return SaveProductSizeColorPriceModel.builder()
            .productId(productId)
            .sizeId(sizeId)
            .colorId(colorId)
            .materialId(materialId)
            .currencyId(currencyId)
            .originalPrice(originalPrice)
            .price(price)
            .build();
    }
}
