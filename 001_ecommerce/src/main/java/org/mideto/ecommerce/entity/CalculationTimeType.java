/*
 * Three timing choices for a calculation, with no behaviour attached.
 */
package org.mideto.ecommerce.entity;

public enum CalculationTimeType {
	IMMEDIATE,
	MIDNIGHT,
	LAST_DAY_OF_MONTH
}
