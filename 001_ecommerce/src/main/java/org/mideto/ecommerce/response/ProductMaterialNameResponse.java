/*
 * Read-only material summary with an id, name and display name, created through the Lombok builder
 * because the constructor is package-private.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ProductMaterialNameResponse {
    private long id;
    private String materialName;
    private String materialDisplayName;

    @Builder
    ProductMaterialNameResponse(
        long id,
        String materialName,
        String materialDisplayName
    ) {
        this.id = id;
        this.materialName = materialName;
        this.materialDisplayName = materialDisplayName;
    }
}
