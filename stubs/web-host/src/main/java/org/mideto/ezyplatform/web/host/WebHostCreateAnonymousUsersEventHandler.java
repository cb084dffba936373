// Stands in for the EzyPlatform web host's (ezylogin plug-in's) "create_anonymous_users" event handler:
// adds an anonymous user to ezy_users and answers its id.
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.entity.UserStatus;
import org.mideto.ezyplatform.event.AbstractEventHandler;
import org.mideto.ezyplatform.web.model.AddUserModel;
import org.mideto.ezyplatform.web.service.WebUserService;

@EzySingleton
public class WebHostCreateAnonymousUsersEventHandler
    extends AbstractEventHandler<Object, Long> {

    private final WebUserService userService;

    public WebHostCreateAnonymousUsersEventHandler(WebUserService userService) {
        this.userService = userService;
    }

    @Override
    public String getEventName() {
        return "create_anonymous_users";
    }

    @Override
    protected Long doHandleEventData(Object data) {
        return userService.addUser(
            AddUserModel.builder()
                .registerFrom("ANONYMOUS")
                .displayName("anonymous")
                .status(UserStatus.ACTIVATED.toString())
                .build()
        ).getUserId();
    }
}
