// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.manager.AdminFileSystemManager, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.manager;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.manager.FileSystemManager;

@EzySingleton
public class AdminFileSystemManager extends FileSystemManager {}
