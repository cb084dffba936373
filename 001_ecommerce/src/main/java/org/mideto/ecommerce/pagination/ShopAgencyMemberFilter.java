/*
 * Shop agency member filter type with no extra members.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonStorageFilter;

public interface ShopAgencyMemberFilter
    extends CommonStorageFilter {
}
