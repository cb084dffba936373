/*
 * Who pays the shipping fee.
 */
package org.mideto.ecommerce.entity;

public enum ShippingFeePayer {
    SENDER, RECEIVER;

    /**
     * A null value, or text that names no constant (such as lowercase sender), falls back to
     * SENDER.
     */
    public static ShippingFeePayer of(String value) {
        try {
            return value != null
                ? ShippingFeePayer.valueOf(value)
                : SENDER;
        } catch (Exception e) {
            return SENDER;
        }
    }
}
