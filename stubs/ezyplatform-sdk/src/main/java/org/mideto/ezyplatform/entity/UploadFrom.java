// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.UploadFrom, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

public enum UploadFrom {
    ADMIN
}
