/*
 * Marker interface typing user-balance filters as common storage filters.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonStorageFilter;

public interface UserBalanceFilter extends CommonStorageFilter {}
