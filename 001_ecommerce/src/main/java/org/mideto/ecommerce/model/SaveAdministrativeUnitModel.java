/*
 * Input for saving an administrative unit: country and parent ids, unit type and code, local and
 * international names, display order and status.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Getter
@Builder
public class SaveAdministrativeUnitModel {
    private long countryId;
    private long parentId;
    private String unitType;
    private String unitCode;
    private String localName;
    private String internationalName;
    private int displayOrder;
    private AdministrativeUnitStatus status;
}
