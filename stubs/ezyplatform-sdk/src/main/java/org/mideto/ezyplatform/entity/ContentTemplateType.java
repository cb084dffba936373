// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.ContentTemplateType, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

public enum ContentTemplateType {
    LETTER, NOTIFICATION, MAIL
}
