// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.event.WebEventHandlerManager, written from the plug-in's callers.
package org.mideto.ezyplatform.web.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.event.EventHandlerManager;

// The web side's event handler manager: every EventHandler singleton of the web
// host is added to it at start-up (see WebEventHandlerManagerConfig).
@EzySingleton
public class WebEventHandlerManager extends EventHandlerManager {}
