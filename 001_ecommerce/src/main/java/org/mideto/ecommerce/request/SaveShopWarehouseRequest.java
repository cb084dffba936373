/*
 * Mutable carrier for warehouse save input; Lombok adds a getter and setter per field.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;

@Getter
@Setter
public class SaveShopWarehouseRequest {
    private String displayName;
    /**
     * Ids are primitive long, so an omitted id reads as 0, not null.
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
    private ShopWarehouseStatus status;
}
