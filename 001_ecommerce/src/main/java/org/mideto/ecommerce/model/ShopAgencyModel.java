/*
 * Read-only shop agency record, filled through the Lombok builder and read through generated
 * getters; it holds identity, manager links, contact details, four location ids and status.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopAgencyStatus;

@Getter
@Builder
public class ShopAgencyModel {
    private long id;
    private String type;
    private int tier;
    private String code;
    private String displayName;

    /**
     * Primitive long ids become 0 when left out of the builder, so a missing reference shows up as
     * 0, not null.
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
    private ShopAgencyStatus status;

    private long createdAt;
    private long updatedAt;
}
