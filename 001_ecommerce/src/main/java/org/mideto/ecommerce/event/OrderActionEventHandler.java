/*
 * Registers under OrderActionEvent's fully qualified class name, so renaming or moving that class
 * changes the event name.
 */
package org.mideto.ecommerce.event;

import org.mideto.ezyplatform.event.AbstractEventHandler;

@SuppressWarnings({"rawtypes", "unchecked"})
public class OrderActionEventHandler
    extends AbstractEventHandler<OrderActionEvent, Void> {

    @Override
    public String getEventName() {
        return OrderActionEvent.class.getName();
    }
}
