/*
 * Marker interface grouping user-balance cursor parameters under the common pagination contract.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonPaginationParameter;

public interface UserBalancePaginationParameter extends CommonPaginationParameter {}
