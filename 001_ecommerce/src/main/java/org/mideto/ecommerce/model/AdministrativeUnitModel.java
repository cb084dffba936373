/*
 * Holds one administrative unit record as a read-only value: Lombok's @Getter adds a getter per
 * field and no setter, and @Builder on the package-private constructor supplies the static
 * builder() through which code outside this package creates instances.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

@Getter
public class AdministrativeUnitModel {

    private long id;
    private long countryId;
    private long parentId;
    private String unitType;
    private String unitCode;
    private String localName;
    private String internationalName;
    private int displayOrder;
    private AdministrativeUnitStatus status;
    private long createdAt;
    private long updatedAt;

    /**
     * Any field not set on the builder keeps Java's default, so ids, displayOrder and timestamps
     * become 0 and the strings and status become null; nothing here checks them.
     */
    @Builder
    AdministrativeUnitModel(
            long id,
            long countryId,
            long parentId,
            String unitType,
            String unitCode,
            String localName,
            String internationalName,
            int displayOrder,
            AdministrativeUnitStatus status,
            long createdAt,
            long updatedAt) {
        this.id = id;
        this.countryId = countryId;
        this.parentId = parentId;
        this.unitType = unitType;
        this.unitCode = unitCode;
        this.localName = localName;
        this.internationalName = internationalName;
        this.displayOrder = displayOrder;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
