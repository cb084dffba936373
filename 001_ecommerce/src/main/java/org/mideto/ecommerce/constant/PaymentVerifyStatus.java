/*
 * Payment verification outcomes; isEqualsValue returns false for null or any non-matching text.
 */
package org.mideto.ecommerce.constant;

public enum PaymentVerifyStatus {
    SUCCESS,
    FAILED;

    public boolean isEqualsValue(String status) {
        return status != null && toString().equals(status);
    }
}
