/*
 * Describes one shop agency member for the admin side, with its member type and when it was added.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopAgencyMemberType;

@Getter
@Builder
public class AdminShopAgencyMemberResponse {

    private long id;
    private String username;
    private String displayName;
    private String phoneNumber;
    private ShopAgencyMemberType memberType;
    private long addedAt;
}
