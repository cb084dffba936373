// Stands in for the EzyPlatform web host's sign-in (the ezylogin plug-in): hands out access tokens
// for users of ezy_users, stored in ezy_user_access_tokens, and reads the token a request carries.
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.mideto.ezyplatform.web.entity.UserAccessToken;
import org.mideto.ezyplatform.web.repo.WebUserAccessTokenRepository;

@Service
public class WebHostAccessTokenService {

    public static final String ACCESS_TOKEN_COOKIE = "accessToken";
    private static final String BEARER_PREFIX = "Bearer ";

    private final WebUserAccessTokenRepository accessTokenRepository;

    public WebHostAccessTokenService(
        WebUserAccessTokenRepository accessTokenRepository
    ) {
        this.accessTokenRepository = accessTokenRepository;
    }

    public String createAccessToken(long userId) {
        String accessToken = UUID.randomUUID().toString();
        accessTokenRepository.save(
            new UserAccessToken(accessToken, userId, LocalDateTime.now())
        );
        return accessToken;
    }

    // the "accessToken" cookie, else the "Authorization: Bearer <token>" header; null when none
    public String getAccessToken(HttpServletRequest request) {
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (ACCESS_TOKEN_COOKIE.equals(cookie.getName())
                    && EzyStrings.isNotBlank(cookie.getValue())) {
                    return cookie.getValue();
                }
            }
        }
        String authorization = request.getHeader("Authorization");
        if (authorization != null && authorization.startsWith(BEARER_PREFIX)) {
            return authorization.substring(BEARER_PREFIX.length()).trim();
        }
        return null;
    }
}
