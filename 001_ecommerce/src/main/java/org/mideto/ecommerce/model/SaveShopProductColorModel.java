/*
 * Holds a shop's colour entry, built via Lombok's builder and read through getters.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveShopProductColorModel {

    private long shopId;
    private String colorName;
    private String colorDisplayName;
    private String colorCode;
}
