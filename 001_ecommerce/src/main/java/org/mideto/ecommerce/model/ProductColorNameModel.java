/*
 * Color variant fields without stock figures: id, product id, names, code and display order.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductColorNameModel {
    private long id;
    private long productId;
    private String colorName;
    private String colorDisplayName;
    private String colorCode;
    private int displayOrder;
}
