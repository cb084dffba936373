/*
 * Two-state enum whose equalsValue compares a string with a constant's name and returns false for
 * null.
 */
package org.mideto.ecommerce.entity;

public enum AdministrativeUnitStatus {
	ACTIVATED,
	INACTIVATED;

	public boolean equalsValue(String value) {
		return value != null && value.equals(toString());
	}
}
