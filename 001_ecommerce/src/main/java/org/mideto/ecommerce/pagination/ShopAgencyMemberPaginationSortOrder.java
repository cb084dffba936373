/*
 * Shop agency member sort orders; ID_DESC is the only constant defined.
 */
package org.mideto.ecommerce.pagination;

public enum ShopAgencyMemberPaginationSortOrder {

  ID_DESC

}
