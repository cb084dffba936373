/*
 * Trimmed category view holding id, names and display order, converted from ProductCategoryModel.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductCategoryNameModel {
    private long id;
    private String name;
    private String displayName;
    private int displayOrder;

    /**
     * Takes the order from the category itself; the 0 fallback only avoids dereferencing a null
     * model, which still yields null.
     */
    public static ProductCategoryNameModel fromModel(ProductCategoryModel model) {
        return fromModelAndDisplayOrder(model, model != null ? model.getDisplayOrder() : 0);
    }

    /**
     * A caller-supplied order replaces the category's own; a null model returns null.
     */
    public static ProductCategoryNameModel fromModelAndDisplayOrder(ProductCategoryModel model, int displayOrder) {
        if (model == null) {
            return null;
        }
        return ProductCategoryNameModel.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(model.getDisplayName())
            .displayOrder(displayOrder)
            .build();
    }
}
