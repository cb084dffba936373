/*
 * Input for creating or updating an affiliate token: the token text, its shop, voucher and
 * category, usage limits, commission terms, the affiliate user, a type, notes, a status and a
 * validity window. It only holds values; nothing is checked or converted here.
 */
package org.mideto.ecommerce.request;

import java.math.BigDecimal;

public class SaveAffiliateTokenRequest {
    private String affiliateToken;
    private String categoryName;
    private long shopId;
    private long voucherId;
    /**
     * Exposed through isLimited, the JavaBean form for a primitive boolean, so the property name
     * stays limited. It is false when absent.
     */
    private boolean limited;
    /**
     * quantity and quantityPerUser are primitives that read as 0 when not supplied, so a zero
     * cannot be told apart from an omitted value.
     */
    private long quantity;
    private long quantityPerUser;
    private long forCurrencyId;
    /**
     * Both commission fields are BigDecimal and null when absent, so a caller can supply either
     * one and leave the other unset.
     */
    private BigDecimal commissionPercent;
    private BigDecimal commissionAmount;
    private long affiliateUserId;
    /**
     * affiliateTokenType and status are free-form strings, not enums, so any text passes through
     * this class unchanged.
     */
    private String affiliateTokenType;
    private String notes;
    private String status;
    /**
     * validFrom and expiredAt are plain longs with no unit or ordering enforced here, and either
     * may be 0.
     */
    private long validFrom;
    private long expiredAt;

    public String getAffiliateToken() {
        return affiliateToken;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getShopId() {
        return shopId;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public boolean isLimited() {
        return limited;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getQuantityPerUser() {
        return quantityPerUser;
    }

    public long getForCurrencyId() {
        return forCurrencyId;
    }

    public BigDecimal getCommissionPercent() {
        return commissionPercent;
    }

    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public long getAffiliateUserId() {
        return affiliateUserId;
    }

    public String getAffiliateTokenType() {
        return affiliateTokenType;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setAffiliateToken(String affiliateToken) {
        this.affiliateToken = affiliateToken;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setQuantityPerUser(long quantityPerUser) {
        this.quantityPerUser = quantityPerUser;
    }

    public void setForCurrencyId(long forCurrencyId) {
        this.forCurrencyId = forCurrencyId;
    }

    public void setCommissionPercent(BigDecimal commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setAffiliateUserId(long affiliateUserId) {
        this.affiliateUserId = affiliateUserId;
    }

    public void setAffiliateTokenType(String affiliateTokenType) {
        this.affiliateTokenType = affiliateTokenType;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }
}
