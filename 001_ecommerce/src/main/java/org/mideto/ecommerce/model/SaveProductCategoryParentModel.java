/*
 * Builder-made holder linking one category to a parent at a display order.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductCategoryParentModel {
    private long categoryId;
    private long parentId;
    private int displayOrder;
}
