/*
 * Pairs a member id with a ShopAgencyMemberType through Lombok accessors, and an unset id reads as
 * 0.
 */
package org.mideto.ecommerce.admin.request;

import org.mideto.ecommerce.entity.ShopAgencyMemberType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdminSaveShopAgencyMemberRequest {
    private long memberId;
    private ShopAgencyMemberType memberType;
}
