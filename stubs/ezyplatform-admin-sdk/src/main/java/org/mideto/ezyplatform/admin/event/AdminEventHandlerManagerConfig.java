// Stand-in for the EzyPlatform admin host's start-up step that registers the loaded
// event handlers to org.mideto.ezyplatform.admin.event.AdminEventHandlerManager.
package org.mideto.ezyplatform.admin.event;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.event.EventHandler;

@EzyConfigurationAfter
@AllArgsConstructor
public class AdminEventHandlerManagerConfig implements EzyBeanConfig {

    private final EzySingletonFactory singletonFactory;
    private final AdminEventHandlerManager eventHandlerManager;

    @SuppressWarnings("unchecked")
    @Override
    public void config() {
        eventHandlerManager.addEventHandlers(
            singletonFactory.getSingletonsOf(EventHandler.class)
        );
    }
}
