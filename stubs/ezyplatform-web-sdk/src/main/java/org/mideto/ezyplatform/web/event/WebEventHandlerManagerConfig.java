// Stand-in for the EzyPlatform web host's start-up step that registers the loaded
// event handlers to org.mideto.ezyplatform.web.event.WebEventHandlerManager.
package org.mideto.ezyplatform.web.event;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.event.EventHandler;

@EzyConfigurationAfter
@AllArgsConstructor
public class WebEventHandlerManagerConfig implements EzyBeanConfig {

    private final EzySingletonFactory singletonFactory;
    private final WebEventHandlerManager eventHandlerManager;

    @SuppressWarnings("unchecked")
    @Override
    public void config() {
        eventHandlerManager.addEventHandlers(
            singletonFactory.getSingletonsOf(EventHandler.class)
        );
    }
}
