// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.ModuleType, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

public enum ModuleType {
    ADMIN_PLUGIN
}
