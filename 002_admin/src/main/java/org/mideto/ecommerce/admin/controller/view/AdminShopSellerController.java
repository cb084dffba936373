/*
 * Renders the admin page for one seller of a shop, chosen by username, with the seller's figures
 * computed in a selected currency. The username goes through the users validator and the currency
 * id is resolved by the currency service. Both results feed the controller service that builds the
 * seller response. The shop and the full currency list are then gathered through Reactive and
 * merged into the view.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminShopSellerControllerService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.entity.ShopSellerMonthlyCommissionStatus;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.ShopSellerResponse;
import org.mideto.ezyplatform.admin.validator.AdminUsersValidator;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@Authenticated
@Controller("/shops/{shopId}/sellers")
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminShopSellerController {

    private final AdminProductCurrencyService currencyService;
    private final AdminShopService shopService;

    private final AdminShopSellerControllerService shopSellerControllerService;
    private final AdminUsersValidator usersValidator;

    @DoGet("/{username}")
    public View usernameGet(
        @PathVariable long shopId,
        @PathVariable String username,
        @RequestParam("currencyId") long currencyId
    ) {
        // The user model returned by the validator supplies the id that keys the seller lookup, so
        // the raw username goes no further.
        UserModel user = usersValidator.validate(username);
        // The resolved currency model is both handed to the seller lookup and passed as
        // selectedCurrency, so the page names the currency that was used to compute the figures.
        ProductCurrencyModel currency =
            currencyService.getCurrencyByIdOrDefault(currencyId);
        long userId = user.getId();
        ShopSellerResponse seller = shopSellerControllerService
            .getShopSellerByShopIdAndUserId(shopId, userId, currency);
        // The shop and the list of all currencies are registered under their template variable
        // names. Their values are merged after the seller, the selected currency and the
        // commission status values.
        return Reactive.multiple()
            .register("shop", () -> shopService.getShopById(shopId))
            .register("currencies", currencyService::getAllCurrencies)
            .blockingGet(input -> newViewBuilder(shopId)
                .template("ecommerce/shop/seller/details")
                .addVariable("enableEditButton", true)
                .addVariable("seller", seller)
                .addVariable("selectedCurrency", currency)
                .addVariable(
                    "shopSellerMonthlyCommissionStatuses",
                    ShopSellerMonthlyCommissionStatus.values()
                )
                .addVariables(((RxValueMap) input).valueMap())
                .build()
            );
    }

    /**
     * Uses the same breadcrumb setup as the branch pages: the parent is the shop's details page,
     * for example /ecommerce/shops/3 for shopId 3.
     */
    private View.Builder newViewBuilder(long shopId) {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.shops")
            .addVariable("currentParentTitle", "shop_details")
            .addVariable(
                "currentParentURL",
                "/ecommerce/shops/" + shopId
            );
    }
}
