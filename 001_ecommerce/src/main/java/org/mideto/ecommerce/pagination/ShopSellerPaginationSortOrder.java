/*
 * Sort orders for shop sellers; each constant's name is used as a map key by the converter.
 */
package org.mideto.ecommerce.pagination;

public enum ShopSellerPaginationSortOrder {
    USER_ID_DESC_SHOP_ID_DESC
}
