/*
 * Smaller view of a delivery service setting that keeps only its code and name.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class DeliveryServiceSettingNameModel {
    private String code;
    private String name;

    /**
     * Copies only code and name from the full setting, and a null model throws.
     */
    public static DeliveryServiceSettingNameModel fromModel(DeliveryServiceSettingModel model) {
        return builder()
            .code(model.getCode())
            .name(model.getName())
            .build();
    }
}
