/*
 * User-balance sort orders, with names used as converter map keys.
 */
package org.mideto.ecommerce.pagination;

public enum UserBalancePaginationSortOrder {
    ID_DESC,
    BALANCE_ASC_ID_ASC,
    BALANCE_DESC_ID_DESC
}
