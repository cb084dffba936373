/*
 * Single-constant enum naming the commission kind of affiliate token.
 */
package org.mideto.ecommerce.entity;

public enum AffiliateTokenType {
	COMMISSION,
}
