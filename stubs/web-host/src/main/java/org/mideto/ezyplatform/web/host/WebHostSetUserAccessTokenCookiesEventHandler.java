// Stands in for the EzyPlatform web host's (ezylogin plug-in's) "set_user_access_token_cookies" event
// handler: gives the user of the event a new access token and sets it as the "accessToken" cookie.
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.mideto.ezyplatform.event.AbstractEventHandler;

@EzySingleton
public class WebHostSetUserAccessTokenCookiesEventHandler
    extends AbstractEventHandler<Map<String, Object>, Object> {

    private final WebHostAccessTokenService accessTokenService;

    public WebHostSetUserAccessTokenCookiesEventHandler(
        WebHostAccessTokenService accessTokenService
    ) {
        this.accessTokenService = accessTokenService;
    }

    @Override
    public String getEventName() {
        return "set_user_access_token_cookies";
    }

    @Override
    protected void processEventData(Map<String, Object> data) {
        long userId = ((Number) data.get("userId")).longValue();
        Cookie cookie = new Cookie(
            WebHostAccessTokenService.ACCESS_TOKEN_COOKIE,
            accessTokenService.createAccessToken(userId)
        );
        cookie.setPath("/");
        ((HttpServletResponse) data.get("response")).addCookie(cookie);
    }
}
