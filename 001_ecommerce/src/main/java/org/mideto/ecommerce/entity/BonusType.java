/*
 * Bonus kinds, where equalsValue checks that a string equals the constant's name.
 */
package org.mideto.ecommerce.entity;

public enum BonusType {
	NOTHING,
	FREE_SHIPPING,
	PRODUCT;

	public boolean equalsValue(String value) {
		return value != null && toString().equals(value);
	}
}
