/*
 * Serves the admin shop pages: the shop list, one shop's details, and the add and edit forms. The
 * details page loads the shop first, then gathers its details, branches, bank accounts,
 * warehouses, default currency and tax percent through Reactive and merges them into the view. The
 * edit page fetches only the details and tax percent, calling the services directly. Every page
 * except the list starts from newViewBuilder, which points the breadcrumb at the shop list.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminShopBankAccountControllerService;
import org.mideto.ecommerce.admin.controller.service.AdminShopControllerService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopBranchService;
import org.mideto.ecommerce.admin.service.AdminShopDetailsService;
import org.mideto.ecommerce.admin.service.AdminShopTaxSettingService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.entity.ShopStatus;
import org.mideto.ecommerce.response.ShopResponse;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@Authenticated
@Controller
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminShopController {

    private final AdminProductCurrencyService currencyService;
    private final AdminEcommerceSettingService settingService;
    private final AdminShopBranchService shopBranchService;
    private final AdminShopDetailsService shopDetailsService;
    private final AdminShopTaxSettingService shopTaxSettingService;
    private final AdminShopWarehouseService shopWarehouseService;

    private final AdminShopControllerService shopControllerService;
    private final AdminShopBankAccountControllerService
        bankAccountControllerService;

    /**
     * The list page passes no shops itself, only the default shop id and the add-button flag. It
     * is built without the shared menu and breadcrumb variables.
     */
    @DoGet("/shops")
    public View shopsGet() {
        return View.builder()
            .template("ecommerce/shop/list")
            .addVariable(
                "defaultShopId",
                settingService.getDefaultShopId()
            )
            .addVariable("enableAddNewButton", true)
            .build();
    }

    @DoGet("/shops/{id}")
    public View shopsIdGet(
        @PathVariable long shopId
    ) {
        // The shop comes from the controller service as a ShopResponse, outside the reactive
        // batch, and is added last under the shop key.
        ShopResponse shop = shopControllerService.getShopById(shopId);
        // Each registered key becomes a template variable of the same name. The default currency
        // is registered as a method reference because it needs no shop id.
        return Reactive.multiple()
            .register(
                "shopDetails",
                () -> shopDetailsService.getShopDetailsByShopId(shopId)
            )
            .register(
                "branches",
                () -> shopBranchService.getBranchesByShopId(shopId)
            )
            .register(
                "bankAccounts",
                () -> bankAccountControllerService.getBankAccountsByShopId(shopId)
            )
            .register(
                "warehouses",
                () -> shopWarehouseService.getWarehousesByShopId(shopId)
            )
            .register(
                "defaultCurrency",
                currencyService::getDefaultCurrency
            )
            .register(
                "taxPercent",
                () -> shopTaxSettingService.getTaxPercentByShopId(shopId)
            )
            .blockingGet(input -> newViewBuilder()
                .template("ecommerce/shop/details")
                .addVariable("enableEditButton", true)
                .addVariables(((RxValueMap) input).valueMap())
                .addVariable("shop", shop)
                .build()
            );
    }

    /**
     * The add form needs only the ShopStatus values for its status choice.
     */
    @DoGet("/shops/add")
    public View shopsAddGet() {
        return newViewBuilder()
            .template("ecommerce/shop/add")
            .addVariable("shopStatuses", ShopStatus.values())
            .build();
    }

    @DoGet("/shops/{id}/edit")
    public View shopsIdEditGet(
        @PathVariable long shopId
    ) {
        // The edit form loads the same shop, details and tax percent as the details page, but no
        // branches, bank accounts, warehouses or currency.
        ShopResponse shop = shopControllerService.getShopById(shopId);
        return newViewBuilder()
            .template("ecommerce/shop/edit")
            .addVariable("shop", shop)
            .addVariable(
                "shopDetails",
                shopDetailsService.getShopDetailsByShopId(shopId)
            )
            .addVariable(
                "taxPercent",
                shopTaxSettingService.getTaxPercentByShopId(shopId)
            )
            .addVariable("shopStatuses", ShopStatus.values())
            .build();
    }

    /**
     * Marks the shops menu and sets the breadcrumb parent to the shop list at /ecommerce/shops.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.shops")
            .addVariable("currentParentTitle", "shops")
            .addVariable("currentParentURL", "/ecommerce/shops");
    }
}
