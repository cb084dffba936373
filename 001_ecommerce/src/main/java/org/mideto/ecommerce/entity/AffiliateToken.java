/*
 * JPA entity mapped to ecommerce_affiliate_tokens, one row per token, holding its shop, voucher,
 * creator, quantity limits, commission, affiliate user, validity window and status. The database
 * assigns the id on insert, and Lombok supplies the accessors, toString and both constructors.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ecommerce_affiliate_tokens")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AffiliateToken {
	/**
	 * Primitive long, so an unsaved token holds 0 rather than null until the database assigns the
	 * key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	@Column(name = "affiliate_token")
	private String affiliateToken;
	@Column(name = "category_name")
	private String categoryName;
	@Column(name = "shop_id")
	private long shopId;
	@Column(name = "creator_admin_id")
	private long creatorAdminId;
	@Column(name = "creator_user_id")
	private long creatorUserId;
	@Column(name = "voucher_id")
	private long voucherId;
	@Column(name = "limited")
	private boolean limited;
	@Column(name = "quantity")
	private long quantity;
	@Column(name = "quantity_per_user")
	private long quantityPerUser;
	@Column(name = "for_currency_id")
	private long forCurrencyId;
	@Column(name = "commission_percent")
	private BigDecimal commissionPercent;
	@Column(name = "commission_amount")
	private String commissionAmount;
	@Column(name = "affiliate_user_id")
	private long affiliateUserId;
	@Column(name = "affiliate_token_type")
	private String affiliateTokenType;
	private String notes;
	/**
	 * Stored as free text; AffiliateTokenStatus.equalsValue can compare it with ACTIVATED or
	 * INACTIVATED.
	 */
	private String status;
	@Column(name = "created_at")
    private LocalDateTime createdAt;
	@Column(name = "updated_at")
	private LocalDateTime updatedAt;
	@Column(name = "valid_from")
	private LocalDateTime validFrom;
	@Column(name = "expired_at")
	private LocalDateTime expiredAt;
}
