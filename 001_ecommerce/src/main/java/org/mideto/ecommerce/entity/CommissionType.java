/*
 * Three ways a commission can be expressed, as plain enum constants.
 */
package org.mideto.ecommerce.entity;

public enum CommissionType {
	PERCENTAGE,
	FORMULA,
	FLEXIBLE
}
