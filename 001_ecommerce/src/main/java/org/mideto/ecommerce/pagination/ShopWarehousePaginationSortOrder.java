/*
 * Sort orders for shop warehouses, used by name as converter map keys.
 */
package org.mideto.ecommerce.pagination;

public enum ShopWarehousePaginationSortOrder {
    ID_ASC,
    ID_DESC
}
