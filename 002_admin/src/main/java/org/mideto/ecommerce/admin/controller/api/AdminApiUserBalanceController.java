/*
 * Exposes one read-only admin endpoint that returns a user's balance in a given currency. It
 * passes the path user id and the userType and currencyId query values to
 * AdminUserBalanceControllerService and returns that service's BalanceResponse as it is. Access
 * needs authentication and the user_management feature.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.admin.controller.service.AdminUserBalanceControllerService;
import org.mideto.ecommerce.response.BalanceResponse;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("user_management")
public class AdminApiUserBalanceController {
    private final AdminUserBalanceControllerService userBalanceControllerService;

    /**
     * The controller service is injected through this constructor, and it is the only collaborator
     * the controller has.
     */
    public AdminApiUserBalanceController(AdminUserBalanceControllerService userBalanceControllerService) {
        this.userBalanceControllerService = userBalanceControllerService;
    }

    @DoGet("/users/{userId}/balance")
    public BalanceResponse usersUserIdBalanceGet(
        @PathVariable long userId,
        @RequestParam("userType") String userType,
        @RequestParam("currencyId") long currencyId
    ) {
        // The service takes the arguments in a different order from the handler: userType first,
        // then userId, then currencyId.
        return userBalanceControllerService.getUserBalance(
            userType,
            userId,
            currencyId
        );
    }
}
