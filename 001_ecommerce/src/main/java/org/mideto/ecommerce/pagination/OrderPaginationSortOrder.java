/*
 * Sort keys for orders; only ID_DESC exists, and its name is the converter key.
 */
package org.mideto.ecommerce.pagination;

public enum OrderPaginationSortOrder {
    ID_DESC
}
