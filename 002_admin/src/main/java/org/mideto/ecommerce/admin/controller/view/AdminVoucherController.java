/*
 * Serves the admin voucher pages: the list, add, details and edit views. The add and edit pages
 * gather the shop name, all currencies and the default currency concurrently through
 * Reactive.multiple, and the edit page also gathers the reference username. A zero id skips its
 * lookup and stores null for that variable. The details page takes an assembled response from the
 * controller service. Every page except the list shares its navigation variables from
 * newViewBuilder.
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

import org.mideto.ecommerce.admin.controller.service.AdminVoucherControllerService;
import org.mideto.ecommerce.admin.manager.AdminVoucherTypeManager;
import org.mideto.ecommerce.admin.response.AdminVoucherDetailsResponse;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.validator.AdminVoucherValidator;
import org.mideto.ecommerce.entity.VoucherStatus;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.rx.Reactive;

/**
 * All routes need an authenticated user and fall under the voucher_management feature.
 */
@Authenticated
@Controller
@EzyFeature("voucher_management")
@AllArgsConstructor
public class AdminVoucherController {

    private final AdminVoucherTypeManager voucherTypeManager;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminShopService shopService;
    private final AdminUserService userService;
    private final AdminVoucherControllerService voucherControllerService;
    private final AdminVoucherValidator voucherValidator;

    @DoGet("/vouchers")
    public View vouchersGet() {
        return View.builder()
            .template("ecommerce/voucher/list")
            .addVariable("enableAddNewButton", true)
            .build();
    }

    /**
     * The shop id comes from the query string; 0 means the voucher is not tied to a shop, so the
     * "shop" variable is null and no lookup runs.
     */
    @DoGet("/vouchers/add")
    public View vouchersAddGet(@RequestParam("shopId") long shopId) {
        return Reactive.multiple()
            .register("shop", () -> shopId == 0 ? null : shopService.getShopNameById(shopId))
            .register("currencies", productCurrencyService::getAllCurrencies)
            .register("defaultCurrency", productCurrencyService::getDefaultCurrency)
            .blockingGet(map -> newViewBuilder()
                .template("ecommerce/voucher/add")
                .addVariables(map.valueMap())
                .addVariable("voucherTypes", voucherTypeManager.getSortedVoucherTypes())
                .addVariable("voucherStatuses", VoucherStatus.values())
                .build()
            );
    }

    /**
     * Takes the assembled details response from the controller service, and looks up the default
     * currency synchronously in this request.
     */
    @DoGet("/vouchers/{id}")
    public View vouchersIdGet(@PathVariable long voucherId) {
        AdminVoucherDetailsResponse voucher =
            voucherControllerService.getVoucherById(voucherId);
        return newViewBuilder()
            .template("ecommerce/voucher/details")
            .addVariable("enableEditButton", true)
            .addVariable("voucher", voucher)
            .addVariable("defaultCurrency", productCurrencyService.getDefaultCurrency())
            .build();
    }

    @DoGet("/vouchers/{id}/edit")
    public View vouchersIdEditGet(@PathVariable long voucherId) {
        // The validator returns the stored voucher; its shop and reference-user ids are copied
        // into locals so the lambdas below can capture them.
        VoucherModel voucher = voucherValidator.validateVoucherId(voucherId);
        long shopId = voucher.getShopId();
        long referenceUserId = voucher.getReferenceUserId();
        // Runs the four lookups and waits for all of them; a zero shop or reference-user id puts
        // null under "shop" or "referenceUser" instead of calling a service.
        return Reactive.multiple()
            .register("shop", () -> shopId == 0 ? null : shopService.getShopNameById(shopId))
            .register("currencies", productCurrencyService::getAllCurrencies)
            .register("defaultCurrency", productCurrencyService::getDefaultCurrency)
            .register("referenceUser", () -> referenceUserId == 0
                ? null
                : userService.getUsernameById(referenceUserId))
            .blockingGet(map -> newViewBuilder()
                .template("ecommerce/voucher/edit")
                .addVariables(map.valueMap())
                .addVariable("voucherTypes", voucherTypeManager.getSortedVoucherTypes())
                .addVariable("voucherStatuses", VoucherStatus.values())
                .addVariable("voucher", voucher)
                .build()
            );
    }

    /**
     * Every voucher page built here shares the same menu key, parent title and parent URL.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.vouchers")
            .addVariable("currentParentTitle", "vouchers")
            .addVariable("currentParentURL", "/ecommerce/vouchers");
    }
}
