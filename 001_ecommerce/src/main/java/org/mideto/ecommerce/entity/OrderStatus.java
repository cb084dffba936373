/*
 * Lists order states and answers, from status names given as strings, whether a status counts as
 * approved or as still payable.
 */
package org.mideto.ecommerce.entity;

import com.tvd12.ezyfox.collect.Sets;

import java.util.Set;

public enum OrderStatus {

    WAITING_FOR_PAYMENT, 
    WAITING_FOR_CONFIRMATION,
    UNPAID,
    PAID,
    PAYMENT_ERROR,
    INVALIDATED, 
    REJECTED,
    DELETED;
    
    /**
     * The sets hold constant names rather than constants, so the checks take the stored string
     * directly. For example, "PAID" is approved but not payable, while "UNPAID" is both.
     */
    private static final Set<String> APPROVED_STATUSES = Sets.newHashSet(
        UNPAID.toString(),
        PAID.toString()
    );
    
    private static final Set<String> PAYABLE_STATUSES = Sets.newHashSet(
        WAITING_FOR_PAYMENT.toString(), 
        WAITING_FOR_CONFIRMATION.toString(),
        UNPAID.toString(),
        PAYMENT_ERROR.toString()
    );
    
    /**
     * Compares the value against the constant's name and returns false for null.
     */
    public boolean equalsValue(String value) {
        return value != null 
            && toString().equals(value);
    }

    public static boolean isApprovedOrderStatus(String status) {
        return APPROVED_STATUSES.contains(status);
    }

    public static boolean isPayableOrderStatus(String status) {
        return PAYABLE_STATUSES.contains(status);
    }
}
