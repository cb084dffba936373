/*
 * Immutable result for an applied voucher, pairing its code and display name with a discount given
 * as percent, amount and preformatted amount text.
 */
package org.mideto.ecommerce.web.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class WebVoucherUsageResponse {

    private String voucherCode;

    private String voucherDisplayName;

    private BigDecimal discountPercent;

    private BigDecimal discountAmount;

    private String formattedDiscountAmount;

    /**
     * The Lombok builder passes arguments in field order; discountPercent and discountAmount are
     * both BigDecimal, so reordering fields without this list would swap them unnoticed.
     */
    WebVoucherUsageResponse(
        String voucherCode,
        String voucherDisplayName,
        BigDecimal discountPercent,
        BigDecimal discountAmount,
        String formattedDiscountAmount
    ) {
        this.voucherCode = voucherCode;
        this.voucherDisplayName = voucherDisplayName;
        this.discountPercent = discountPercent;
        this.discountAmount = discountAmount;
        this.formattedDiscountAmount = formattedDiscountAmount;
    }
}
