/*
 * Names the one sort order offered for paging shops: ID_DESC.
 */
package org.mideto.ecommerce.pagination;

public enum ShopPaginationSortOrder {
    ID_DESC
}
