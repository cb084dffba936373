/*
 * Serves the add, details and edit pages for a shop's bank accounts. The class-level @Controller
 * path places every route under /shops/{shopId}/bank-accounts, so each handler can bind shopId. An
 * account is loaded by its own id through a controller service that returns a response object. The
 * shop id supplies only the shop name and the breadcrumb, which newViewBuilder builds the same way
 * for all three pages.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.controller.service.AdminShopBankAccountControllerService;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.entity.ShopBankAccountStatus;
import org.mideto.ecommerce.response.ShopBankAccountResponse;

import static lombok.AccessLevel.PRIVATE;

@Authenticated
@Controller(value = "/shops/{shopId}/bank-accounts")
@EzyFeature("shop_management")
@AllArgsConstructor
@FieldDefaults(level = PRIVATE, makeFinal = true)
public class AdminShopBankAccountController {

    /**
     * Supplies the activated banks sorted by name that fill the add and edit forms.
     */
    private AdminBankService bankService;
    private AdminShopService shopService;
    /**
     * Returns the ShopBankAccountResponse that the details and edit templates receive directly as
     * "bankAccount".
     */
    private AdminShopBankAccountControllerService bankAccountControllerService;

    /**
     * Resolves to /shops/{shopId}/bank-accounts/add. The form gets the status values and the bank
     * list, but no account.
     */
    @DoGet("/add")
    public View addGet(@PathVariable long shopId) {
        return newViewBuilder(shopId)
            .template("ecommerce/shop/bank-account/add")
            .addVariable("shop", shopService.getShopNameById(shopId))
            .addVariable("banks", bankService.getActivatedBankSortByName())
            .addVariable(
                "shopBankAccountStatuses",
                ShopBankAccountStatus.values()
            )
            .build();
    }

    /**
     * Loads the account by bankAccountId alone; shopId feeds only the shop name and the
     * breadcrumb. Unlike the add and edit pages, this page loads no bank list or statuses.
     */
    @DoGet(uri = "/{bankAccountId}")
    public View bankAccountIdGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("bankAccountId") long bankAccountId
    ) {
        ShopBankAccountResponse bankAccount =
            bankAccountControllerService.getBankAccountById(bankAccountId);
        return newViewBuilder(shopId)
            .template("ecommerce/shop/bank-account/details")
            .addVariable("enableEditButton", true)
            .addVariable("bankAccount", bankAccount)
            .addVariable("shop", shopService.getShopNameById(shopId))
            .build();
    }

    /**
     * Passes the same choice lists as the add page, loaded the same way. Changing what the add
     * form offers means changing this handler too.
     */
    @DoGet(uri = "/{bankAccountId}/edit")
    public View bankAccountIdIdEditGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("bankAccountId") long bankAccountId
    ) {
        ShopBankAccountResponse bankAccount =
            bankAccountControllerService.getBankAccountById(bankAccountId);
        return newViewBuilder(shopId)
            .template("ecommerce/shop/bank-account/edit")
            .addVariable("bankAccount", bankAccount)
            .addVariable(
                "shopBankAccountStatuses",
                ShopBankAccountStatus.values()
            )
            .addVariable("shop", shopService.getShopNameById(shopId))
            .addVariable("banks", bankService.getActivatedBankSortByName())
            .build();
    }

    /**
     * Every page here gets the shop details breadcrumb: shop 7 gives "/ecommerce/shops/7". Unlike
     * the agency controller's builder, there is no separate branch for non-positive ids.
     */
    private View.Builder newViewBuilder(long shopId) {
        return View.builder()
            .addVariable(
                "currentMenu",
                "ecommerce.shops"
            )
            .addVariable(
                "currentParentTitle",
                "shop_details"
            )
            .addVariable(
                "currentParentURL",
                "/ecommerce/shops/" + shopId
            );
    }
}
