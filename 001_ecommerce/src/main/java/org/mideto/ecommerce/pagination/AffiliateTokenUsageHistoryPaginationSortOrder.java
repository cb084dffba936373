package org.mideto.ecommerce.pagination;

/**
 * These names are the converter's map keys; extend both maps together.
 */
public enum AffiliateTokenUsageHistoryPaginationSortOrder {
    ID_ASC,
    ID_DESC
}
