/*
 * Request body pricing a size, color and material combination by name, not id. Unlike the id-based
 * variant, it carries no currency field.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Getter
@Setter
public class SaveProductSizeColorPriceWithNameRequest {
    private String sizeName;
    private String colorName;
    private String materialName;
    private BigDecimal originalPrice;
    private BigDecimal price;
}
