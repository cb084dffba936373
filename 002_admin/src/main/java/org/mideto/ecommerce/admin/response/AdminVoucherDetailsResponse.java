/*
 * Immutable admin view of a single voucher: Lombok generates a builder and getters but no setters,
 * so every value is fixed once built. Unlike AdminVoucherResponse, it embeds the reference user as
 * a UserNameModel rather than a numeric id.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
public class AdminVoucherDetailsResponse {
    private long id;
    private String code;
    private String displayName;
    private ShopNameModel shop;
    private AdminNameModel creatorAdmin;
    private BigDecimal discountAmount;
    /**
     * Raw and formatted amounts are separate fields set independently through the builder, so
     * nothing here keeps them consistent.
     */
    private String formattedDiscountAmount;
    private BigDecimal discountPercent;
    private BigDecimal maxDiscountAmount;
    private String formattedMaxDiscountAmount;
    private BigDecimal minAmountToDiscount;
    private String formattedMinAmountToDiscount;
    private ProductCurrencyModel forCurrency;
    private long quantity;
    private long quantityPerUser;
    private UserNameModel referenceUser;
    private BigDecimal commissionPercent;
    private String commissionAmount;
    private String formattedCommissionAmountIncludeIsoCode;
    private String voucherType;
    private String status;
    /**
     * Timestamps are primitive longs, so any left unset in the builder read back as 0, not null.
     */
    private long createdAt;
    private long updatedAt;
    private long validFrom;
    private long expiredAt;
}
