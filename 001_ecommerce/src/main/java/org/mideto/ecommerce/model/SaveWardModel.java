/*
 * Carries the country, province and district ids, with type, display name and status, used to save
 * a ward.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Builder
@Getter
public class SaveWardModel {

    private long countryId;
    private long provinceId;
    private long districtId;

    private String type;
    private String displayName;

    private AdministrativeUnitStatus status;
}
