/*
 * Sort orders for delivery order history; their names serve as the converter's map keys.
 */
package org.mideto.ecommerce.pagination;

public enum DeliveryOrderHistoryPaginationSortOrder {
    ID_ASC,
    ID_DESC
}
