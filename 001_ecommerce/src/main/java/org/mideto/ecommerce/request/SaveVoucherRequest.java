/*
 * Mutable carrier for voucher input; Lombok generates a getter and setter for every field.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Getter
@Setter
public class SaveVoucherRequest {

    private String code;
    private String displayName;
    private long creatorAdminId;
    private long shopId;
    /**
     * Money fields are BigDecimal and stay null when not sent, unlike the long fields, which
     * default to 0.
     */
    private BigDecimal discountAmount;
    private BigDecimal discountPercent;
    private BigDecimal maxDiscountAmount;
    private BigDecimal minAmountToDiscount;
    private long forCurrencyId;
    private long quantity;
    private long quantityPerUser;
    private long referenceUserId;
    private BigDecimal commissionPercent;
    private BigDecimal commissionAmount;
    private String voucherType;
    private String status;
    private long validFrom;
    private long expiredAt;

}
