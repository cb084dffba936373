/*
 * JPA entity holding one running used quantity per affiliate token. The token id is itself the
 * primary key and is not generated, so it must be set before saving.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ecommerce_affiliate_token_usages")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AffiliateTokenUsage {
	@Id
	@Column(name = "affiliate_token_id")
	private long affiliateTokenId;
	@Column(name = "used_quantity")
	private long usedQuantity;
}
