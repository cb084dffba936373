/*
 * Immutable province record under a country id: code, name, type, display name and an
 * AdministrativeUnitStatus.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Getter
@Builder
public class ProvinceModel {
    private long id;
    private long countryId;
    private String code;
    private String name;
    private String type;
    private String displayName;
    private AdministrativeUnitStatus status;
}
