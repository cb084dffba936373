/*
 * A builder-made, getter-only value that pairs a province id and display name with a selected
 * flag.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class AdminNearByProvinceResponse {

    private long id;
    private String displayName;
    private boolean selected;
}
