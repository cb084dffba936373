/*
 * Request body linking a product B with a display order; both default to 0.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SaveSetProductRequest {
    private long productIdB;
    private int displayOrder;
}
