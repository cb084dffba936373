/*
 * Marks shop pagination parameters as a kind of CommonPaginationParameter, with no members of its
 * own.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonPaginationParameter;

public interface ShopPaginationParameter extends CommonPaginationParameter {}
