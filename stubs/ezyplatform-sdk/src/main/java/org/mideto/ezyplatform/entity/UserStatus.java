// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.UserStatus, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

public enum UserStatus {
    ACTIVATED
}
