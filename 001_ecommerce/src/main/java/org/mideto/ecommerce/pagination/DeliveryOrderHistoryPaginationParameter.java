/*
 * Marker type grouping the pagination parameters for delivery order history.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonPaginationParameter;

public interface DeliveryOrderHistoryPaginationParameter extends CommonPaginationParameter {
}
