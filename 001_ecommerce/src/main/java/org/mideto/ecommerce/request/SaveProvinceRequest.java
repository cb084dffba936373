/*
 * Request body for a province: code, type, display name and an AdministrativeUnitStatus. The
 * status is an enum object, so it stays null if unset.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Getter
@Setter
public class SaveProvinceRequest {
    private String code;
    private String type;
    private String displayName;
    private AdministrativeUnitStatus status;
}
