// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebUserService, written from the plug-in's callers.
// Users live in ezy_users (see UserService); the access tokens that web requests carry live in ezy_user_access_tokens.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.time.LocalDateTime;
import java.util.UUID;

import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.entity.UserStatus;
import org.mideto.ezyplatform.repo.UserRepository;
import org.mideto.ezyplatform.service.UserService;
import org.mideto.ezyplatform.web.entity.UserAccessToken;
import org.mideto.ezyplatform.web.model.AddUserModel;
import org.mideto.ezyplatform.web.model.AddUserResultModel;
import org.mideto.ezyplatform.web.repo.WebUserAccessTokenRepository;

@Service
public class WebUserService extends UserService {

    private final WebUserAccessTokenRepository accessTokenRepository;

    public WebUserService(
        UserRepository userRepository,
        WebUserAccessTokenRepository accessTokenRepository
    ) {
        super(userRepository);
        this.accessTokenRepository = accessTokenRepository;
    }

    public AddUserResultModel addUser(AddUserModel model) {
        User user = new User();
        user.setUuid(UUID.randomUUID().toString());
        // the host gives every new user a unique username
        user.setUsername("user" + user.getUuid().replace("-", "").substring(0, 16));
        user.setEmail(model.getEmail());
        user.setPhone(model.getPhone());
        user.setDisplayName(model.getDisplayName());
        user.setRegisterFrom(model.getRegisterFrom());
        user.setStatus(UserStatus.valueOf(model.getStatus()));
        LocalDateTime now = LocalDateTime.now();
        user.setCreatedAt(now);
        user.setUpdatedAt(now);
        userRepository.save(user);
        return new AddUserResultModel(user.getId());
    }

    // null when the token is blank or belongs to no user
    public Long getUserIdByAccessToken(String accessToken) {
        if (EzyStrings.isBlank(accessToken)) {
            return null;
        }
        UserAccessToken token = accessTokenRepository.findById(accessToken);
        if (token == null || userRepository.findById(token.getUserId()) == null) {
            return null;
        }
        return token.getUserId();
    }
}
