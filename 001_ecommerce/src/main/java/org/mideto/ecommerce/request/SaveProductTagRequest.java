/*
 * Request body carrying the name of a product tag to save.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SaveProductTagRequest {
    private String name;
}
