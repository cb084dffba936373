/*
 * Product sort orders: id descending, or sold amount with id.
 */
package org.mideto.ecommerce.pagination;

public enum ProductPaginationSortOrder {

  ID_DESC,

  SOLD_AMOUNT_ASC_ID_ASC,
  SOLD_AMOUNT_DESC_ID_DESC

}
