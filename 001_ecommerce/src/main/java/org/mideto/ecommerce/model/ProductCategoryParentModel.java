/*
 * Link placing category categoryId under parentId, with its order among siblings.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductCategoryParentModel {
    private long categoryId;
    private long parentId;
    private int displayOrder;
}
