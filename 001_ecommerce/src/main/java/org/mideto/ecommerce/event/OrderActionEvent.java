/*
 * Immutable event pairing an order id with the action taken on it; Lombok generates the getters
 * for both final fields.
 */
package org.mideto.ecommerce.event;

import lombok.Getter;
import org.mideto.ecommerce.constant.OrderAction;
import org.mideto.ezyplatform.event.VoidEvent;

@Getter
public class OrderActionEvent implements VoidEvent {

    private final long orderId;
    private final OrderAction action;

    public OrderActionEvent(long orderId, OrderAction action) {
        this.orderId = orderId;
        this.action = action;
    }
}
