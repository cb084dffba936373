/*
 * Reduces a warehouse to just its id and display name, built through Lombok's builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;

@Builder
public class ShopWarehouseNameModel {

    private long id;
    private String displayName;

    public static ShopWarehouseNameModel fromShopWarehouseModel(
        ShopWarehouseModel shopWarehouseModel
    ) {
        // A null warehouse maps to null rather than throwing, so callers must handle a null
        // result.
        if (shopWarehouseModel == null) {
            return null;
        }
        return ShopWarehouseNameModel.builder()
            .id(shopWarehouseModel.getId())
            .displayName(shopWarehouseModel.getDisplayName())
            .build();
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
