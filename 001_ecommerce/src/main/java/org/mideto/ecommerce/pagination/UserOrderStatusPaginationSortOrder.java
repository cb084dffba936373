/*
 * Sort orders for user order status pages; the constant names serve as converter keys.
 */
package org.mideto.ecommerce.pagination;

public enum UserOrderStatusPaginationSortOrder {
    LAST_UPDATED_AT_ASC_USER_ID_ASC,
    LAST_UPDATED_AT_DESC_USER_ID_DESC
}
