/*
 * Bundles the fields needed to save a shop, built with the Lombok builder and read back through
 * generated getters.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.ShopStatus;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveShopModel {

    private String name;
    /**
     * Like every id here, an unset value reads as 0.
     */
    private long headquartersId;
    private long ownerId;
    private long iconImageId;
    private long bannerImageId;
    private long mainWarehouseId;
    private ShopStatus status;
}
