/*
 * JPA entity counting how many times each user has used each affiliate token. The token id and
 * user id together form the composite key described by AffiliateTokenUserUsageId, so there is one
 * row per token-and-user pair.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@IdClass(AffiliateTokenUserUsageId.class)
@Table(name = "ecommerce_affiliate_token_user_usages")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AffiliateTokenUserUsage {
	@Id
	@Column(name = "affiliate_token_id")
	private long affiliateTokenId;
	@Id
	@Column(name = "user_id")
	private long userId;
	@Column(name = "used_quantity")
	private long usedQuantity;
}
