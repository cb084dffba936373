/*
 * Holds a product's prices in one currency; only currencyId can change after building.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
public class SaveProductPriceModel {

    private long productId;
    @Setter
    private long currencyId;
    private BigDecimal originalPrice;
    private BigDecimal price;
}
