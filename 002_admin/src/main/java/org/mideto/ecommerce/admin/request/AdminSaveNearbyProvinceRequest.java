/*
 * Holds a set of province ids through Lombok accessors, so duplicate ids collapse into one.
 */
package org.mideto.ecommerce.admin.request;

import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class AdminSaveNearbyProvinceRequest {
    private Set<Long> nearbyProvinceIds;
}
