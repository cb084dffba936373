/*
 * Marker type for user order status storage filters; it adds no members.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonStorageFilter;

public interface UserOrderStatusFilter extends CommonStorageFilter {}
