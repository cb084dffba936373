/*
 * A voucher record, created through the Lombok builder and read through the generated getters,
 * with no setters. Builder fields left unset come out as 0 for long values and null for BigDecimal
 * and String values.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class VoucherModel {

    private long id;
    private String code;
    private String displayName;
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
    private long createdAt;
    private long updatedAt;
    private long validFrom;
    private long expiredAt;

    /**
     * Because this method is written out, Lombok does not generate its own getter for displayName.
     * When no display name was set it falls back to the code, so a voucher built with only code
     * "X" shows "X".
     */
    public String getDisplayName() {
        return displayName != null ? displayName : code;
    }
}
