/*
 * Sort orders for affiliate-token pages; each name is a converter key.
 */
package org.mideto.ecommerce.pagination;

public enum AffiliateTokenPaginationSortOrder {
    ID_ASC,
    ID_DESC
}
