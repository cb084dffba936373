/*
 * Upsell-product sort orders, with names used as converter map keys.
 */
package org.mideto.ecommerce.pagination;

public enum UpsellProductPaginationSortOrder {
    DISPLAY_ORDER_ASC_UPSELL_PRODUCT_ID_ASC_MAIN_PRODUCT_ID_ASC,
    DISPLAY_ORDER_DESC_UPSELL_PRODUCT_ID_DESC_MAIN_PRODUCT_ID_DESC
}
