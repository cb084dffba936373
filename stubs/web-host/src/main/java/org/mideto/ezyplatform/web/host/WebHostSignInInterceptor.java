// Stands in for the EzyPlatform web host's sign-in interceptor: resolves the access token the request
// carries to a user (WebUserService.getUserIdByAccessToken) and hands both to @AccessToken and @UserId
// parameters; no known token = anonymous, and @Authenticated handlers then answer 401.
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezyhttp.core.annotation.Interceptor;
import com.tvd12.ezyhttp.core.exception.HttpUnauthorizedException;
import com.tvd12.ezyhttp.server.core.interceptor.RequestInterceptor;
import com.tvd12.ezyhttp.server.core.manager.RequestURIManager;
import com.tvd12.ezyhttp.server.core.request.RequestArguments;

import java.lang.reflect.Method;
import java.util.Collections;

import org.mideto.ezyplatform.annotation.AccessToken;
import org.mideto.ezyplatform.web.annotation.UserId;
import org.mideto.ezyplatform.web.service.WebUserService;

@Interceptor
public class WebHostSignInInterceptor implements RequestInterceptor {

    private final RequestURIManager requestURIManager;
    private final WebUserService userService;
    private final WebHostAccessTokenService accessTokenService;

    public WebHostSignInInterceptor(
        RequestURIManager requestURIManager,
        WebUserService userService,
        WebHostAccessTokenService accessTokenService
    ) {
        this.requestURIManager = requestURIManager;
        this.userService = userService;
        this.accessTokenService = accessTokenService;
    }

    @Override
    public boolean preHandle(RequestArguments arguments, Method handler) {
        String accessToken = accessTokenService.getAccessToken(arguments.getRequest());
        Long userId = userService.getUserIdByAccessToken(accessToken);
        if (userId == null
            && requestURIManager.isAuthenticatedURI(arguments.getMethod(), arguments.getUriTemplate())) {
            throw new HttpUnauthorizedException(Collections.singletonMap("accessToken", "invalid"));
        }
        arguments.setArgument(AccessToken.class, userId != null ? accessToken : null);
        arguments.setArgument(UserId.class, userId);
        return true;
    }
}
