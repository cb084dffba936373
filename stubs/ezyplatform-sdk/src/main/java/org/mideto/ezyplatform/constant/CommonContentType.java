// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.constant.CommonContentType, written from the plug-in's callers.
package org.mideto.ezyplatform.constant;

public enum CommonContentType {
    HTML
}
