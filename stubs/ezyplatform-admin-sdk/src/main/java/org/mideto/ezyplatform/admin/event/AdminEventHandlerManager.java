// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.event.AdminEventHandlerManager, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.event.EventHandlerManager;

// The admin side's event handler manager: every EventHandler singleton of the admin
// host is added to it at start-up (see AdminStartupConfig).
@EzySingleton
public class AdminEventHandlerManager extends EventHandlerManager {}
