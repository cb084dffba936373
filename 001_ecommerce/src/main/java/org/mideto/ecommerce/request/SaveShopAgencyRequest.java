/*
 * Request body for a shop agency: type, tier, code, name, manager ids, contacts, a country,
 * province, district and ward address, and a status. Id and tier fields are primitives defaulting
 * to 0, while status stays null when absent.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.entity.ShopAgencyStatus;

@Getter
@Setter
public class SaveShopAgencyRequest {
    private String type;
    private int tier;
    private String code;
    private String displayName;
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
}
