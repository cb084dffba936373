// Stands in for the EzyPlatform web host's (ezylogin plug-in's) "create_anonymous_users" event handler:
// adds an anonymous user to ezy_users, gives it the role "anonymous" (made if absent), and answers its id.
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.LocalDateTime;

import org.mideto.ezyplatform.entity.UserRole;
import org.mideto.ezyplatform.entity.UserRoleName;
import org.mideto.ezyplatform.entity.UserStatus;
import org.mideto.ezyplatform.event.AbstractEventHandler;
import org.mideto.ezyplatform.repo.UserRoleNameRepository;
import org.mideto.ezyplatform.repo.UserRoleRepository;
import org.mideto.ezyplatform.web.model.AddUserModel;
import org.mideto.ezyplatform.web.service.WebUserService;

@EzySingleton
public class WebHostCreateAnonymousUsersEventHandler
    extends AbstractEventHandler<Object, Long> {

    private static final String ANONYMOUS_ROLE = "anonymous";

    private final WebUserService userService;
    private final UserRoleNameRepository userRoleNameRepository;
    private final UserRoleRepository userRoleRepository;

    public WebHostCreateAnonymousUsersEventHandler(
        WebUserService userService,
        UserRoleNameRepository userRoleNameRepository,
        UserRoleRepository userRoleRepository
    ) {
        this.userService = userService;
        this.userRoleNameRepository = userRoleNameRepository;
        this.userRoleRepository = userRoleRepository;
    }

    @Override
    public String getEventName() {
        return "create_anonymous_users";
    }

    @Override
    protected Long doHandleEventData(Object data) {
        long userId = userService.addUser(
            AddUserModel.builder()
                .registerFrom("ANONYMOUS")
                .displayName("anonymous")
                .status(UserStatus.ACTIVATED.toString())
                .build()
        ).getUserId();
        LocalDateTime now = LocalDateTime.now();
        UserRoleName role = userRoleNameRepository.findByField("name", ANONYMOUS_ROLE);
        if (role == null) {
            role = new UserRoleName(0L, ANONYMOUS_ROLE, "Anonymous", now);
            userRoleNameRepository.save(role);
        }
        userRoleRepository.save(new UserRole(role.getId(), userId, now));
        return userId;
    }
}
