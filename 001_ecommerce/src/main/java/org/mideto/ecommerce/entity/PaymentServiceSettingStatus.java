/*
 * Status values for a payment service setting, comparable to raw strings by name.
 */
package org.mideto.ecommerce.entity;

public enum PaymentServiceSettingStatus {
    ACTIVATED,
    ARCHIVED,
    INACTIVATED;

    public boolean equalsValue(String value) {
        return value != null && toString().equals(value);
    }
}
