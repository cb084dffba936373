/*
 * Request body with a display order; it is 0 when unset, as primitives default to zero.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SaveProductCategoryDisplayOrderRequest {
    private int displayOrder;
}
