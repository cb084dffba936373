/*
 * Serves the signed-in user's commission totals for a given year, one response entry per month.
 * The handler takes the shop id from the shop service and resolves a currency from the requested
 * id. It then passes the shop, the user, the year and that currency to the monthly commission
 * controller service, which builds the list. The three collaborators are injected by the bean
 * container or set through the public setters.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.TotalCommissionModelMonthlyResponse;
import org.mideto.ecommerce.web.controller.service.WebShopSellerMonthlyCommissionControllerService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ezyplatform.web.annotation.UserId;

@Api
@Authenticated
public class WebApiAccountCommissionController {

    @EzyAutoBind
    protected WebProductCurrencyService currencyService;
    @EzyAutoBind
    protected WebShopService shopService;
    @EzyAutoBind
    protected WebShopSellerMonthlyCommissionControllerService
        shopSellerMonthlyCommissionControllerService;

    /**
     * The year comes from the path, and the user id comes from the authenticated session rather
     * than from the client. For example, GET /account/commissions/2023?currencyId=3 asks for
     * user-specific totals for 2023 in currency 3.
     */
    @DoGet("/account/commissions/{year}")
    public List<TotalCommissionModelMonthlyResponse>
        accountCommissionYearGet(
            @UserId long userId,
            @PathVariable int year,
            @RequestParam("currencyId") long currencyId
    ) {
        // Commissions are always read for the default shop, so the caller cannot choose a shop.
        long shopId = shopService.getDefaultShopId();
        // The returned currency model is passed on whole, so the commission service gets its
        // formatting data along with the id.
        ProductCurrencyModel currency = currencyService
            .getCurrencyByIdOrDefault(currencyId);
        return shopSellerMonthlyCommissionControllerService
            .getShopSellerTotalCommissionsMonthly(
                shopId,
                userId,
                year,
                currency
            );
    }

    public void setCurrencyService(
        WebProductCurrencyService currencyService
    ) {
        this.currencyService = currencyService;
    }

    public void setShopService(WebShopService shopService) {
        this.shopService = shopService;
    }

    public void setShopSellerMonthlyCommissionControllerService(
        WebShopSellerMonthlyCommissionControllerService
            shopSellerMonthlyCommissionControllerService
    ) {
        this.shopSellerMonthlyCommissionControllerService =
            shopSellerMonthlyCommissionControllerService;
    }
}
