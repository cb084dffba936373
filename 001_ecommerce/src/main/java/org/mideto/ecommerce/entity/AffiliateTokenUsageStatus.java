/*
 * Enum of usage outcomes, where equalsValue does a null-tolerant name comparison.
 */
package org.mideto.ecommerce.entity;

public enum AffiliateTokenUsageStatus {
	USED,
	CANCELLED;

	public boolean equalsValue(String value) {
		return value != null && toString().equals(value);
	}
}
