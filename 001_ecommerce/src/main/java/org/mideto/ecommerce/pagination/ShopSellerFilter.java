/*
 * Marker interface that types shop-seller filters as common storage filters.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonStorageFilter;

public interface ShopSellerFilter extends CommonStorageFilter {}
