// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.event.WebEventHandlerManager, written from the plug-in's callers.
package org.mideto.ezyplatform.web.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.event.EventHandlerManager;

@EzySingleton
public class WebEventHandlerManager extends EventHandlerManager {}
