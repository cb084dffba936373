/*
 * Value key of product, size, color and material ids, with equality over all four fields, so it
 * can serve as a map key.
 */
package org.mideto.ecommerce.entity;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
public class ProductSizeColorKey {
    private long productId;
    private long sizeId;
    private long colorId;
    private long materialId;

    @Override
    public String toString() {
        // Joins the four ids with colons, so ids 5, 2, 9 and 1 print as 5:2:9:1.
        return "" + productId + ":" +
            sizeId + ":" +
            colorId + ":" +
            materialId;
    }
}
