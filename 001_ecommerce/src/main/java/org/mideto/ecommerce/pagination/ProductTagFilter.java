/*
 * Product tag filter type adding nothing to CommonStorageFilter.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonStorageFilter;

public interface ProductTagFilter
    extends CommonStorageFilter {
}
