// Stand-in for the EzyPlatform admin host's start-up steps that the plug-in relies on, run after
// all beans are built: every EventHandler singleton is added to the AdminEventHandlerManager,
// then every AdminDataAppender singleton starts its background loop.
package org.mideto.ezyplatform.admin.config;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;

import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.appender.AdminDataAppender;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.event.EventHandler;

@EzyConfigurationAfter
@AllArgsConstructor
public class AdminStartupConfig implements EzyBeanConfig {

    private final EzySingletonFactory singletonFactory;
    private final AdminEventHandlerManager eventHandlerManager;

    @SuppressWarnings("unchecked")
    @Override
    public void config() {
        eventHandlerManager.addEventHandlers(
            (List<EventHandler<?, ?>>) singletonFactory.getSingletonsOf(EventHandler.class)
        );
        List<AdminDataAppender<?, ?, ?>> appenders =
            singletonFactory.getSingletonsOf(AdminDataAppender.class);
        for (AdminDataAppender<?, ?, ?> appender : appenders) {
            appender.startAppending();
        }
    }
}
