/*
 * Lists voucher states; equalsValue tests a string against a constant's name.
 */
package org.mideto.ecommerce.entity;

public enum VoucherStatus {
    ACTIVATED,
    INACTIVATED;

    public boolean equalsValue(String value) {
        return value != null && toString().equals(value);
    }
}
