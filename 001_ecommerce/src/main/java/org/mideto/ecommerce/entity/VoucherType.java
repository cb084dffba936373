/*
 * Lists voucher kinds; equalsValue matches strings exactly against constant names, null returning
 * false.
 */
package org.mideto.ecommerce.entity;

public enum VoucherType {
    DISCOUNT,
    FREE_SHIPPING;

    public boolean equalsValue(String value) {
        return value != null && toString().equals(value);
    }
}
