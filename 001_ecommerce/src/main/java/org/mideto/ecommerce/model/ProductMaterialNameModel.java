/*
 * Narrower copy of a ProductMaterialModel that keeps its ids, names and display order and drops
 * the amounts and the limited flag.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductMaterialNameModel {
    private long id;
    private long productId;
    private String materialName;
    private String materialDisplayName;
    private int displayOrder;

    public static ProductMaterialNameModel fromModel(ProductMaterialModel model) {
        // The null check only avoids reading the order from a null model; fromModelAndDisplayOrder
        // then returns null for that model anyway.
        return fromModelAndDisplayOrder(model, model != null ? model.getDisplayOrder() : 0);
    }

    public static ProductMaterialNameModel fromModelAndDisplayOrder(ProductMaterialModel model, int displayOrder) {
        if (model == null) {
            return null;
        }
        return ProductMaterialNameModel.builder()
            .id(model.getId())
            .productId(model.getProductId())
            .materialName(model.getMaterialName())
            .materialDisplayName(model.getMaterialDisplayName())
            .displayOrder(displayOrder)
            .build();
    }
}
