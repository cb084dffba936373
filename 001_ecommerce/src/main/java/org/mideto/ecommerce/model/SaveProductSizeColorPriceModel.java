/*
 * Holds one currency price for a product's size, colour and material combination; only currencyId
 * changes after building.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
public class SaveProductSizeColorPriceModel {

    private long productId;
    private long sizeId;
    private long colorId;
    private long materialId;
    @Setter
    private long currencyId;
    private BigDecimal originalPrice;
    private BigDecimal price;
}
