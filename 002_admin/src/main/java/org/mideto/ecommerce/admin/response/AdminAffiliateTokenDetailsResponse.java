/*
 * Holds one affiliate token's details for an admin response. It is filled through the Lombok
 * builder and read through the generated getters; having no setters, its values stay fixed once
 * built.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.VoucherNameModel;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Builder
@Getter
public class AdminAffiliateTokenDetailsResponse {
    private long id;
    private String affiliateToken;
    private String categoryName;
    /**
     * Nested name models for shop, creators and voucher stay null when the builder does not set
     * them.
     */
    private ShopNameModel shop;
    private AdminNameModel creatorAdmin;
    private UserNameModel creatorUser;
    private VoucherNameModel voucher;
    /**
     * Primitive flags and counts default to false or 0 if left unset in the builder.
     */
    private boolean limited;
    private long quantity;
    private long quantityPerUser;
    private BigDecimal commissionPercent;
    /**
     * Commission amount is kept as text, unlike the BigDecimal percent above.
     */
    private String commissionAmount;
    private String formattedCommissionAmountIncludeIsoCode;
    private UserNameModel affiliateUser;
    private String affiliateTokenType;
    private String notes;
    private String status;
    /**
     * Timestamps are primitive longs, so an unset one reads as 0 rather than null.
     */
    private long createdAt;
    private long updatedAt;
    private long validFrom;
    private long expiredAt;
}
