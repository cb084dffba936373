// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.event.EventHandler, written from the plug-in's callers.
package org.mideto.ezyplatform.event;

public interface EventHandler<D, R> {

    String getEventName();

    R handleEventData(D data);
}
