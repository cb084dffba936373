// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.Values, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

public final class Values {

    private Values() {}

    public static boolean isAllNull(Object... values) {
        for (Object value : values) {
            if (value != null) {
                return false;
            }
        }
        return true;
    }
}
