/*
 * Builder-made holder of a product's per-language name, description and content type.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductDescriptionModel {
    private long productId;
    private String language;
    private String productName;
    private String description;
    private String contentType;
}
