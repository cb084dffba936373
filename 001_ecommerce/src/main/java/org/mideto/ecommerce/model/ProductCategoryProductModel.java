/*
 * Placement of a product in a category, with its own id and display order.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductCategoryProductModel {
    private long id;
    private long categoryId;
    private long productId;
    private int displayOrder;
}
