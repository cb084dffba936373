/*
 * Carries the main record of a shop: its names, links to related records by numeric id, a status
 * string and two timestamps. Lombok adds getters and a builder over the package-private
 * constructor, and no logic or checks run on any value.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ShopModel {

    private long id;
    private String name;
    private String displayName;
    /**
     * Related records are held as primitive long ids, so a missing link can never be null and
     * shows up as 0 when the builder leaves it unset.
     */
    private long headquartersId;
    private long ownerId;
    private long iconImageId;
    private long bannerImageId;
    private long mainWarehouseId;
    private long createdByAdminId;
    private long createdByUserId;
    private String status;
    private long createdAt;
    private long updatedAt;

    @Builder
    ShopModel(
        long id,
        String name,
        String displayName,
        long headquartersId,
        long ownerId,
        long iconImageId,
        long bannerImageId,
        long mainWarehouseId,
        long createdByAdminId,
        long createdByUserId,
        String status,
        long createdAt,
        long updatedAt
    ) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.headquartersId = headquartersId;
        this.ownerId = ownerId;
        this.iconImageId = iconImageId;
        this.bannerImageId = bannerImageId;
        this.mainWarehouseId = mainWarehouseId;
        this.createdByAdminId = createdByAdminId;
        this.createdByUserId = createdByUserId;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
