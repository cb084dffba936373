/*
 * Sort keys for product categories: by id alone, or by display order then id.
 */
package org.mideto.ecommerce.pagination;

public enum ProductCategoryPaginationSortOrder {
    ID_DESC,
    DISPLAY_ORDER_ASC_ID_ASC,
    DISPLAY_ORDER_DESC_ID_DESC
}
