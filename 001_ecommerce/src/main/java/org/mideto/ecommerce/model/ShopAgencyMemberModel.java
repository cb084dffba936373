/*
 * Describes one agency member: the agency, the member and its type, plus who added it and when.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopAgencyMemberType;

@Builder
@Getter
public class ShopAgencyMemberModel {

    private long id;
    private long agencyId;

    private long memberId;
    private ShopAgencyMemberType memberType;

    /**
     * Both adder ids are primitive, so an unset one reads as 0.
     */
    private long addedByAdminId;
    private long addedByUserId;
    private long addedAt;

}
