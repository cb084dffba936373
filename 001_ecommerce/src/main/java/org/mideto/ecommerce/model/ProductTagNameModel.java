/*
 * Tag view without timestamps.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductTagNameModel {
    private long id;
    private String name;
    private int displayOrder;

    /**
     * Copies id, name and display order from a tag; a null tag yields null instead of throwing.
     */
    public static ProductTagNameModel fromModel(ProductTagModel model) {
        if (model == null) {
            return null;
        }
        return ProductTagNameModel.builder()
            .id(model.getId())
            .name(model.getName())
            .displayOrder(model.getDisplayOrder())
            .build();
    }
}
