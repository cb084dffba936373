/*
 * Read-only color summary built through the Lombok builder; the constructor stores each argument
 * unchanged, and fields left out of the builder stay 0 or null.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ProductColorNameResponse {
    private long id;
    private String colorName;
    private String colorDisplayName;
    private String colorCode;

    @Builder
    ProductColorNameResponse(
        long id,
        String colorName,
        String colorDisplayName,
        String colorCode
    ) {
        this.id = id;
        this.colorName = colorName;
        this.colorDisplayName = colorDisplayName;
        this.colorCode = colorCode;
    }
}
