/*
 * Media id attached to a product within a category.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@Builder
@EqualsAndHashCode
public class ProductCategoryProductMediaModel {
    private long productCategoryId;
    private long productId;
    private long mediaId;
    /**
     * Excluded from equals and hashCode, so links differing only in order collapse to one in a
     * set.
     */
    @EqualsAndHashCode.Exclude
    private int displayOrder;
}
