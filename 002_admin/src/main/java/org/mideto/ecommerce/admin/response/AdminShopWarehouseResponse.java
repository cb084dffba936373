/*
 * Carries one shop warehouse with its shop, manager, contact and status for admin views; values
 * are set through the Lombok builder and read through getters.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
public class AdminShopWarehouseResponse {
    private long id;
    private String displayName;
    private ShopNameModel shop;
    /**
     * Separate fields hold an admin manager and a user manager; each stays null unless the builder
     * sets it.
     */
    private AdminNameModel managerAdmin;
    private UserNameModel managerUser;
    private String email;
    private String phoneNumber;
    private String fullAddress;
    private ShopWarehouseStatus status;
    private long createdAt;
    private long updatedAt;
}
