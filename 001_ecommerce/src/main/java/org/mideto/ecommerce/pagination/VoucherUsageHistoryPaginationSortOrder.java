/*
 * The single voucher usage history sort order; its name is the converter key.
 */
package org.mideto.ecommerce.pagination;

public enum VoucherUsageHistoryPaginationSortOrder {
    ID_DESC
}
