/*
 * Carries one shop warehouse's data as an immutable value: Lombok's @Builder is the only way to
 * set the fields, and the hand-written getters below expose them with no setters. The location is
 * held as four ids from country down to ward, plus a free-text detailed address.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;

@Builder
public class ShopWarehouseModel {

    private long id;
    private String displayName;
    private long shopId;
    /**
     * Manager ids are primitive longs, so any one not set on the builder reads back as 0 rather
     * than null.
     */
    private long managerAdminId;
    private long managerUserId;
    private String email;
    private String phoneNumber;
    private long countryId;
    private long provinceId;
    private long districtId;
    private long wardId;
    private String detailedAddress;
    /**
     * Typed enum status, unlike the plain String status used by the shopping cart models.
     */
    private ShopWarehouseStatus status;
    private long createdAt;
    private long updatedAt;

    public long getId() {
        return id;
    }

    public String getDisplayName() { return displayName; }

    public long getShopId() { return shopId; }

    public long getManagerAdminId() {
        return managerAdminId;
    }

    public long getManagerUserId() {
        return managerUserId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getCountryId() {
        return countryId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public long getWardId() {
        return wardId;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public ShopWarehouseStatus getStatus() {
        return status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
