// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.ServletRequests, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

import com.tvd12.ezyfox.io.EzyStrings;

import javax.servlet.http.HttpServletRequest;

public final class ServletRequests {

    private ServletRequests() {}

    /**
     * The client's IP: the remote address when the server runs without a proxy, else the first
     * address of X-Forwarded-For (or X-Real-IP) when present.
     */
    public static String getClientIp(HttpServletRequest request, boolean withoutProxy) {
        if (!withoutProxy) {
            String forwardedFor = request.getHeader("X-Forwarded-For");
            if (EzyStrings.isNotBlank(forwardedFor)) {
                return forwardedFor.split(",")[0].trim();
            }
            String realIp = request.getHeader("X-Real-IP");
            if (EzyStrings.isNotBlank(realIp)) {
                return realIp.trim();
            }
        }
        return request.getRemoteAddr();
    }
}
