// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.event.EventHandlerManager, written from the plug-in's callers.
package org.mideto.ezyplatform.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class EventHandlerManager {

    private final Map<String, List<EventHandler>> handlersByEventName =
        new ConcurrentHashMap<>();

    public void addEventHandler(EventHandler handler) {
        handlersByEventName
            .computeIfAbsent(handler.getEventName(), k -> new CopyOnWriteArrayList<>())
            .add(handler);
    }

    public void addEventHandlers(Collection<? extends EventHandler> handlers) {
        for (EventHandler handler : handlers) {
            addEventHandler(handler);
        }
    }

    private List<EventHandler> getEventHandlers(String eventName) {
        return new ArrayList<>(handlersByEventName.getOrDefault(eventName, List.of()));
    }

    // Hands the data to every handler of the event, in the order they were added,
    // and returns the first non-null answer (null if there is no handler or no answer).
    public Object handleEvent(String eventName, Object data) {
        Object result = null;
        for (EventHandler handler : getEventHandlers(eventName)) {
            Object answer = handler.handleEventData(data);
            if (result == null) {
                result = answer;
            }
        }
        return result;
    }

    // Hands an event object to the handlers registered under its class name.
    public Object handleEvent(Object event) {
        return handleEvent(event.getClass().getName(), event);
    }
}
