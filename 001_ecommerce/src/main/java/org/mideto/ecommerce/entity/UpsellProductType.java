/*
 * Upsell kinds, with a null-safe exact-name check in equalsValue.
 */
package org.mideto.ecommerce.entity;

public enum UpsellProductType {
    NORMAL,
    MOST_POPULAR;

    public boolean equalsValue(String value) {
        return value != null && toString().equals(value);
    }
}
