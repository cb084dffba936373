/*
 * The single voucher target sort order; its name is the converter key.
 */
package org.mideto.ecommerce.pagination;

public enum VoucherTargetPaginationSortOrder {
    ID_DESC
}
