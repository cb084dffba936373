/*
 * Read-only size summary holding an id, name and display name. It is nested inside the variant
 * price response and built through the Lombok builder.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ProductSizeNameResponse {
    private long id;
    private String sizeName;
    private String sizeDisplayName;

    @Builder
    ProductSizeNameResponse(
        long id,
        String sizeName,
        String sizeDisplayName
    ) {
        this.id = id;
        this.sizeName = sizeName;
        this.sizeDisplayName = sizeDisplayName;
    }
}
