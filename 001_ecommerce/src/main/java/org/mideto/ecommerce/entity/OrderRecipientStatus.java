/*
 * Lists the lifecycle states of an order recipient and decides, from two fixed sets, which states
 * may move to approved or to rejected.
 */
package org.mideto.ecommerce.entity;

import com.tvd12.ezyfox.collect.Sets;

import java.util.Set;

public enum OrderRecipientStatus {

    UNAPPROVED, 
    APPROVED, 
    REQUEST_DELIVERY_FAILED,
    DELIVERING,
    DELIVERED, 
    INVALIDATED, 
    REJECTED;
    
    private static final Set<OrderRecipientStatus> CAN_APPROVE_STATUSES = Sets.newHashSet(
        UNAPPROVED, REJECTED
    );
    
    private static final Set<OrderRecipientStatus> CAN_REJECT_STATUSES = Sets.newHashSet(
        UNAPPROVED, APPROVED, REQUEST_DELIVERY_FAILED, INVALIDATED
    );
    
    /**
     * True for null, UNAPPROVED or REJECTED. For example, DELIVERING or DELIVERED returns false.
     */
    public static boolean canApproveOrderRecipientStatus(OrderRecipientStatus status) {
        return status == null || CAN_APPROVE_STATUSES.contains(status);
    }

    /**
     * True for null and for every state except DELIVERING, DELIVERED and REJECTED, so an APPROVED
     * recipient can still be rejected.
     */
    public static boolean canRejectOrderRecipientStatus(OrderRecipientStatus status) {
        return status == null || CAN_REJECT_STATUSES.contains(status);
    }
}
