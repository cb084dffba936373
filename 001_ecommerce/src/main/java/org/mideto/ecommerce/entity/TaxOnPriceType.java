/*
 * Two options: apply tax after or before a discount.
 */
package org.mideto.ecommerce.entity;

public enum TaxOnPriceType {
    AFTER_DISCOUNT, BEFORE_DISCOUNT
}
