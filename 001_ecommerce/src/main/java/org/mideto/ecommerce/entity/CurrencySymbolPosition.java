/*
 * Whether a currency symbol is shown before or after a price.
 */
package org.mideto.ecommerce.entity;

public enum CurrencySymbolPosition {
	BEFORE_PRICE,
	AFTER_PRICE
}
