/*
 * Marker interface typing upsell-product filters as common storage filters.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonStorageFilter;

public interface UpsellProductFilter extends CommonStorageFilter {}
