/*
 * Value key of product id and size name, with equality over both fields.
 */
package org.mideto.ecommerce.entity;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
public class ProductSizeKey {
    private long productId;
    private String sizeName;

    @Override
    public String toString() {
        // Product 7 with size L prints as 7:L, and a null size name prints as null.
        return "" + productId + ":" + sizeName;
    }
}
