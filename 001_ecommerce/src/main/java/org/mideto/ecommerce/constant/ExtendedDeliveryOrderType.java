/*
 * Delivery order kinds, with a null-safe exact-name comparison helper.
 */
package org.mideto.ecommerce.constant;

public enum ExtendedDeliveryOrderType {

    INPUT,
    ITEM;

    public boolean equalsValue(String status) {
        return status != null
            && toString().equals(status);
    }
}
