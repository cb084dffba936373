/*
 * Input for saving an affiliate token tied to a shop, voucher and affiliate user, carrying overall
 * and per-user quantity limits, a currency, commission percent and amount, notes, status, and
 * validity times as longs.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class SaveAffiliateTokenModel {
    private String affiliateToken;
    private String categoryName;
    private long shopId;
    private long voucherId;
    private boolean limited;
    private long quantity;
    private long quantityPerUser;
    private long forCurrencyId;
    private BigDecimal commissionPercent;
    private BigDecimal commissionAmount;
    private long affiliateUserId;
    private String affiliateTokenType;
    private String notes;
    private String status;
    private long validFrom;
    private long expiredAt;
}
