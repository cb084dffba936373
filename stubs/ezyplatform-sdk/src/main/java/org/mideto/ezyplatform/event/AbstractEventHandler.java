// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.event.AbstractEventHandler, written from the plug-in's callers.
package org.mideto.ezyplatform.event;

import com.tvd12.ezyfox.util.EzyLoggable;

public abstract class AbstractEventHandler<D, R>
    extends EzyLoggable
    implements EventHandler<D, R> {

    @Override
    public R handleEventData(D data) {
        return doHandleEventData(data);
    }

    protected R doHandleEventData(D data) {
        processEventData(data);
        return null;
    }

    protected void processEventData(D data) {}
}
