/*
 * Shipping tiers; equalsValue is true only for exact, case-sensitive constant text.
 */
package org.mideto.ecommerce.constant;

public enum ShippingType {

    FREE,
    STANDARD,
    FAST;

    public boolean equalsValue(String status) {
        return status != null
            && toString().equals(status);
    }
}
