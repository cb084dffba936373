// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.validator.AdminUsersValidator, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.UserModel;

@EzySingleton
@AllArgsConstructor
public class AdminUsersValidator {

    private final AdminUserService userService;

    public UserModel validate(String username) {
        UserModel user = userService.getUserByUsername(username);
        if (user == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("user", "notFound")
            );
        }
        return user;
    }

    public UserModel validateUserId(long userId) {
        UserModel user = userService.getUserById(userId);
        if (user == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("user", "notFound")
            );
        }
        return user;
    }
}
