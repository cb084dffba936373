/*
 * Request body pricing one size, color and material combination by id, in a currency. The ids are
 * primitive longs, so absent ids read as 0.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Getter
@Setter
public class SaveProductSizeColorPriceRequest {
    private long sizeId;
    private long colorId;
    private long materialId;
    private long currencyId;
    private BigDecimal originalPrice;
    private BigDecimal price;
}
