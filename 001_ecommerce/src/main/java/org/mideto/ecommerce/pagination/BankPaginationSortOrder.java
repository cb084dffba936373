/*
 * Sort orders for bank pages; its one name is a converter key.
 */
package org.mideto.ecommerce.pagination;

public enum BankPaginationSortOrder {
    ID_DESC
}
