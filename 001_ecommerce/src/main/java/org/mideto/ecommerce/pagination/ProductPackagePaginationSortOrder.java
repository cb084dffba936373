/*
 * Product package sort orders; ID_DESC is the only constant defined.
 */
package org.mideto.ecommerce.pagination;

public enum ProductPackagePaginationSortOrder {

  ID_DESC

}
