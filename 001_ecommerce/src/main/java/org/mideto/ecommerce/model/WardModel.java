/*
 * Read-only ward record tied to a district id, with name, type and display name strings and an
 * AdministrativeUnitStatus, all created through the Lombok builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Builder
@Getter
public class WardModel {

    private long id;
    private long districtId;
    private String name;
    private String type;
    private String displayName;
    private AdministrativeUnitStatus status;
}
