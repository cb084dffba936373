/*
 * Marker interface grouping shop-seller cursor parameters under the common pagination parameter
 * contract.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonPaginationParameter;

public interface ShopSellerPaginationParameter extends CommonPaginationParameter {}
