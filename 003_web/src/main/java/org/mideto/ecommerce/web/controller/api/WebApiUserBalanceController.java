/*
 * Returns the signed-in user's balance in a chosen currency. The class requires authentication;
 * the user id comes from the @UserId argument and the currency from the currencyId query
 * parameter.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.response.BalanceResponse;
import org.mideto.ecommerce.web.controller.service.WebUserBalanceControllerService;
import org.mideto.ezyplatform.web.annotation.UserId;

@Api
@Authenticated
@SuppressWarnings("checkstyle:LocalFinalVariableName")
public class WebApiUserBalanceController {

    @EzyAutoBind
    protected WebUserBalanceControllerService userBalanceControllerService;

    /**
     * Both ids go unchanged to WebUserBalanceControllerService, which builds the BalanceResponse.
     * This class adds no validation of currencyId.
     */
    @DoGet("/me/balance")
    public BalanceResponse meBalanceGet(
        @UserId long userId,
        @RequestParam("currencyId") long currencyId
    ) {
        return userBalanceControllerService.getUserBalance(
            userId,
            currencyId
        );
    }

    /**
     * Assigns the balance service directly, with no null check.
     */
    public void setUserBalanceControllerService(
        WebUserBalanceControllerService userBalanceControllerService
    ) {
        this.userBalanceControllerService = userBalanceControllerService;
    }
}
