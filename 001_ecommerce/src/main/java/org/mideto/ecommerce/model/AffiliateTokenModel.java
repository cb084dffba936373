/*
 * Carries one affiliate token record as a value object: its shop, creators, voucher, usage limits,
 * commission and validity window. Code builds it through the Lombok-generated builder() and reads
 * it through getters. No setter exists, so changing a field means building a new instance.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
public class AffiliateTokenModel {

    private long id;
    private String affiliateToken;
    private String categoryName;
    private long shopId;
    private long creatorAdminId;
    private long creatorUserId;
    private long voucherId;
    /**
     * limited, quantity and quantityPerUser are stored side by side with no link between them
     * enforced here; a builder that omits them yields false and 0.
     */
    private boolean limited;
    private long quantity;
    private long quantityPerUser;
    private long forCurrencyId;
    /**
     * Both commission values are BigDecimal and stay null when the builder omits them, so callers
     * that compare or multiply them must handle null.
     */
    private BigDecimal commissionPercent;
    private BigDecimal commissionAmount;
    private long affiliateUserId;
    /**
     * affiliateTokenType and status are plain strings, so any value passed to the builder is kept
     * without an enum check.
     */
    private String affiliateTokenType;
    private String notes;
    private String status;
    private long createdAt;
    private long updatedAt;
    /**
     * validFrom and expiredAt are plain long values like the other timestamps; no order between
     * them is checked here.
     */
    private long validFrom;
    private long expiredAt;

    @Builder
    AffiliateTokenModel(
            long id,
            String affiliateToken,
            String categoryName,
            long shopId,
            long creatorAdminId,
            long creatorUserId,
            long voucherId,
            boolean limited,
            long quantity,
            long quantityPerUser,
            long forCurrencyId,
            BigDecimal commissionPercent,
            BigDecimal commissionAmount,
            long affiliateUserId,
            String affiliateTokenType,
            String notes,
            String status,
            long createdAt,
            long updatedAt,
            long validFrom,
            long expiredAt) {
        this.id = id;
        this.affiliateToken = affiliateToken;
        this.categoryName = categoryName;
        this.shopId = shopId;
        this.creatorAdminId = creatorAdminId;
        this.creatorUserId = creatorUserId;
        this.voucherId = voucherId;
        this.limited = limited;
        this.quantity = quantity;
        this.quantityPerUser = quantityPerUser;
        this.forCurrencyId = forCurrencyId;
        this.commissionPercent = commissionPercent;
        this.commissionAmount = commissionAmount;
        this.affiliateUserId = affiliateUserId;
        this.affiliateTokenType = affiliateTokenType;
        this.notes = notes;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.validFrom = validFrom;
        this.expiredAt = expiredAt;
    }
}
