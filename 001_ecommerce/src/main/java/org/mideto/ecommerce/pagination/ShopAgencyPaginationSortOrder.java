/*
 * Shop agency sort orders; ID_DESC is the only constant defined.
 */
package org.mideto.ecommerce.pagination;

public enum ShopAgencyPaginationSortOrder {

  ID_DESC

}
