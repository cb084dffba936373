// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.HttpRequests, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

import com.tvd12.ezyfox.io.EzyStrings;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public final class HttpRequests {

    private static final String LANGUAGE_PARAMETER = "lang";

    private HttpRequests() {}

    /**
     * The request's language: the "lang" parameter, else the "lang" cookie, else the first
     * language of the Accept-Language header; null when none is given.
     */
    public static String getLanguage(HttpServletRequest request) {
        String language = request.getParameter(LANGUAGE_PARAMETER);
        if (EzyStrings.isNotBlank(language)) {
            return language.trim();
        }
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (LANGUAGE_PARAMETER.equals(cookie.getName())
                    && EzyStrings.isNotBlank(cookie.getValue())) {
                    return cookie.getValue().trim();
                }
            }
        }
        String acceptLanguage = request.getHeader("Accept-Language");
        if (EzyStrings.isNotBlank(acceptLanguage)) {
            String first = acceptLanguage.split(",")[0].split(";")[0].trim();
            int dashIndex = first.indexOf('-');
            String answer = dashIndex > 0 ? first.substring(0, dashIndex) : first;
            if (!answer.isEmpty() && !"*".equals(answer)) {
                return answer;
            }
        }
        return null;
    }
}
