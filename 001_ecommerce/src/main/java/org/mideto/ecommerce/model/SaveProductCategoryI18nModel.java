/*
 * Builder-made, getter-only holder of one category's per-language display name and description.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductCategoryI18nModel {
    private long categoryId;
    private String language;
    private String displayName;
    private String description;
}
