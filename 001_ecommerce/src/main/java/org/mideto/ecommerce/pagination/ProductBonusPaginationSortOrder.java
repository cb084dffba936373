/*
 * Sort keys for product bonuses: ascending or descending by id.
 */
package org.mideto.ecommerce.pagination;

public enum ProductBonusPaginationSortOrder {
    ID_ASC,
    ID_DESC
}
