/*
 * Two-state activation flag for a product currency.
 */
package org.mideto.ecommerce.entity;

public enum ProductCurrencyStatus {
    ACTIVATED,
    INACTIVATED
}
