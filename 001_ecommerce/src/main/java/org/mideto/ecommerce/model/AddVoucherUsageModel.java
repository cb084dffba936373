/*
 * Lombok-built value with getters only, holding voucher, user and order ids, the voucher code, a
 * quantity and a BigDecimal discount.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder(builderClassName = "AddVoucherUsageModelBuilder")
@Getter
public class AddVoucherUsageModel {
    private long voucherId;
    private String voucherCode;
    private long userId;
    private long orderId;
    private long quantity;
    private BigDecimal discountAmount;
}
