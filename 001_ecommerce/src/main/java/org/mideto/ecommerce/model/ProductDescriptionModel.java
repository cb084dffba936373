/*
 * Holds a product's name with its description text and that text's content type.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductDescriptionModel {
    private String productName;
    private String description;
    private String contentType;
}
