/*
 * Per-language display name and description for one category id, built with Lombok.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductCategoryI18nModel {
    private long categoryId;
    private String language;
    private String displayName;
    private String description;
}
