/*
 * Size variant reduced to id, product id, names and display order.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductSizeNameModel {
    private long id;
    private long productId;
    private String sizeName;
    private String sizeDisplayName;
    private int displayOrder;
}
