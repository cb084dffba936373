/*
 * Marker interface grouping upsell-product cursor parameters under the common pagination contract.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonPaginationParameter;

public interface UpsellProductPaginationParameter extends CommonPaginationParameter {}
