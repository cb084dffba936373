/*
 * The single voucher sort order; its name is the converter key.
 */
package org.mideto.ecommerce.pagination;

public enum VoucherPaginationSortOrder {
    ID_DESC
}
