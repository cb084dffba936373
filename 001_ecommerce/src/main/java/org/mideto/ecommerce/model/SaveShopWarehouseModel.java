/*
 * Carries the values for saving a shop warehouse, set through Lombok's builder and read through
 * its getters.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;

@Builder
@Getter
public class SaveShopWarehouseModel {
    private String displayName;
    /**
     * Id fields are primitive longs, so any left unset on the builder read as 0.
     */
    private long shopId;
    private long managerAdminId;
    private long managerUserId;
    private String email;
    private String phoneNumber;
    private long countryId;
    private long provinceId;
    private long districtId;
    private long wardId;
    private String detailedAddress;
    private ShopWarehouseStatus status;
}
