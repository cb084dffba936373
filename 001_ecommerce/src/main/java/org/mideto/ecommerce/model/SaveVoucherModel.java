/*
 * Carries the inputs for saving a voucher. It is built only through the Lombok builder and read
 * through getters, since no setters are generated.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;

@Builder
@Getter
public class SaveVoucherModel {

    private String code;
    private String displayName;
    /**
     * Unset primitive long fields read as 0 once built, while unset BigDecimal and String fields
     * stay null.
     */
    private long shopId;
    private long creatorAdminId;
    private long creatorUserId;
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
    private String notes;
    private String status;
    private long validFrom;
    private long expiredAt;
}
