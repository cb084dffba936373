/*
 * Request body with a product category's display name and description for one language.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SaveProductCategoryI18nRequest {
    private String language;
    private String displayName;
    private String description;
}
