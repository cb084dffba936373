/*
 * Sort orders for affiliate-token-target pages; each name is a converter key.
 */
package org.mideto.ecommerce.pagination;

public enum AffiliateTokenTargetPaginationSortOrder {
    ID_ASC,
    ID_DESC
}
