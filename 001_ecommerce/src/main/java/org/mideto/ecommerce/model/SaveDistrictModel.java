/*
 * Builder-made holder of the values for saving a district; primitive ids default to zero when the
 * builder leaves them unset.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Getter
@Builder
public class SaveDistrictModel {
    private long countryId;
    private long provinceId;
    private String code;
    private String type;
    private String displayName;
    private AdministrativeUnitStatus status;
}
