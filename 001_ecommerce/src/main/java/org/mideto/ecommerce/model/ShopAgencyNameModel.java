/*
 * Reduced shop agency view that keeps only the id, code and display name copied from a full agency
 * model.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ShopAgencyNameModel {
    private long id;
    private String code;
    private String displayName;

    public static ShopAgencyNameModel fromModel(
        ShopAgencyModel shopAgencyModel
    ) {
        // A null source gives null rather than an empty model, so callers must null-check the
        // result.
        if (shopAgencyModel == null) {
            return null;
        }
        return ShopAgencyNameModel.builder()
            .id(shopAgencyModel.getId())
            .code(shopAgencyModel.getCode())
            .displayName(shopAgencyModel.getDisplayName())
            .build();
    }
}
