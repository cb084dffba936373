/*
 * Sort orders for delivery orders; their names serve as the converter's map keys.
 */
package org.mideto.ecommerce.pagination;

public enum DeliveryOrderPaginationSortOrder {
    ID_DESC,
    UPDATED_AT_DESC_ID_DESC
}
