// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.ContentTemplateStatus, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

public enum ContentTemplateStatus {
    COMPLETED
}
