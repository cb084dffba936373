/*
 * Derives the OrderAction that matches an OrderStatus, looked up by the status's string form. The
 * mapping is fixed when the enum class initializes, and the lookup has no fallback.
 */
package org.mideto.ecommerce.constant;

import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.util.Map;

import org.mideto.ecommerce.entity.OrderStatus;

public enum OrderAction {
    CREATED,
    REVIEWING,
    APPROVED,
    INVALIDATE,
    REJECTED,
    DELETED;

    /**
     * Seven statuses map onto six actions: PAYMENT_ERROR and REJECTED both give REJECTED.
     */
    private static final Map<String, OrderAction> ACTION_BY_STATUS = EzyMapBuilder
        .mapBuilder()
        .put(OrderStatus.WAITING_FOR_PAYMENT.toString(), CREATED)
        .put(OrderStatus.WAITING_FOR_CONFIRMATION.toString(), REVIEWING)
        .put(OrderStatus.PAID.toString(), APPROVED)
        .put(OrderStatus.INVALIDATED.toString(), INVALIDATE)
        .put(OrderStatus.PAYMENT_ERROR.toString(), REJECTED)
        .put(OrderStatus.REJECTED.toString(), REJECTED)
        .put(OrderStatus.DELETED.toString(), DELETED)
        .toMap();

    /**
     * Uses a plain get with no default, so any text that is not a mapped status's toString()
     * returns null, and callers must handle that.
     */
    public static OrderAction ofOrderStatus(String status) {
        return ACTION_BY_STATUS.get(status);
    }
}
