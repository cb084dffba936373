// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.StringConverters, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

public final class StringConverters {

    private StringConverters() {}

    public static String trimOrNull(String str) {
        if (str == null) {
            return null;
        }
        String trimmed = str.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
