/*
 * Holds a shop's material entry, built via Lombok's builder and read through getters.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveShopProductMaterialModel {

    private long shopId;
    private String materialName;
    private String materialDisplayName;
    private long iconImageId;
}
