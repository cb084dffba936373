/*
 * Set product sort orders: display order, then product ids B and A.
 */
package org.mideto.ecommerce.pagination;

public enum SetProductPaginationSortOrder {

  DISPLAY_ORDER_ASC_PRODUCT_ID_B_ASC_PRODUCT_ID_A_ASC,
  DISPLAY_ORDER_DESC_PRODUCT_ID_B_DESC_PRODUCT_ID_A_DESC

}
