/*
 * Three-state bank status with a null-safe comparison against a constant's name.
 */
package org.mideto.ecommerce.entity;

public enum BankStatus {
	INACTIVATED,
	ACTIVATED,
	ARCHIVED;

	public boolean equalsValue(String value) {
		return value != null && toString().equals(value);
	}
}
