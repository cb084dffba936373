// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.NotificationStatus, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

public enum NotificationStatus {
    SENT
}
