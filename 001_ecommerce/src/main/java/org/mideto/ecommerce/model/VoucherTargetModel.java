/*
 * Links a voucher id to a user, product and product category id, each 0 when left unset.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class VoucherTargetModel {

    private long id;
    private long voucherId;
    private long forUserId;
    private long forProductId;
    private long forProductCategoryId;
}
