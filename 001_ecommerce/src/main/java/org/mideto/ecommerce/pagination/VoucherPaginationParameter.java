/*
 * Marker type for voucher pagination parameters; it adds no members.
 */
package org.mideto.ecommerce.pagination;

import org.mideto.ezyplatform.pagination.CommonPaginationParameter;

public interface VoucherPaginationParameter extends CommonPaginationParameter {}
