/*
 * Describes one province for the admin side, tied to its country through countryId and carrying
 * its status and a count of nearby provinces.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Getter
@Builder
public class AdminProvinceResponse {

    private long id;
    private long countryId;
    private String code;
    private String name;
    private String type;
    private String displayName;
    private int numberOfNearByProvinces;
    private AdministrativeUnitStatus status;
}
