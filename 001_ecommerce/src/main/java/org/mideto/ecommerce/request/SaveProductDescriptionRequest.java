/*
 * Request body with a product's name, description and content type for one language.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SaveProductDescriptionRequest {
    private String language;
    private String productName;
    private String description;
    private String contentType;
}
