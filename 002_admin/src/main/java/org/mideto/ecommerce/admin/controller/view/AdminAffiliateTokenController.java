/*
 * Serves the admin HTML pages for affiliate tokens: a list page, an add form, a details page and
 * an edit form. Each handler fills a View with a template and variables. The add and edit handlers
 * register several lookups with Reactive.multiple and build the page only after blockingGet has
 * every result, with each registered key becoming a template variable. All pages except the list
 * go through newViewBuilder, which adds the shared menu and breadcrumb variables.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.security.EzySHA256;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.UUID;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminAffiliateTokenControllerService;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenDetailsResponse;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.admin.validator.AdminAffiliateTokenValidator;
import org.mideto.ecommerce.entity.AffiliateTokenStatus;
import org.mideto.ecommerce.entity.AffiliateTokenType;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@Authenticated
@Controller
@EzyFeature("affiliate_management")
@AllArgsConstructor
public class AdminAffiliateTokenController {

    /**
     * All six dependencies arrive through the Lombok-generated all-args constructor.
     */
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminShopService shopService;
    private final AdminUserService userService;
    private final AdminVoucherService voucherService;
    private final AdminAffiliateTokenControllerService affiliateTokenControllerService;
    private final AdminAffiliateTokenValidator affiliateTokenValidator;

    /**
     * The list page builds a plain View without newViewBuilder, so it sets only the template and
     * the add-button flag.
     */
    @DoGet("/affiliate-tokens")
    public View affiliateTokensGet() {
        return View.builder()
            .template("ecommerce/affiliate-token/list")
            .addVariable("enableAddNewButton", true)
            .build();
    }

    @DoGet("/affiliate-tokens/add")
    public View affiliateTokensAddGet(
        @AdminId long adminId,
        @RequestParam("shopId") long shopId
    ) {
        // The first three operands are longs, so they are summed before "" turns the result into
        // text. For example, adminId 3, shopId 5 and time 1000 give "1008" followed by a random
        // UUID. That string is then hashed with SHA-256 to give the suggested token value.
        String generatedAffiliateToken = EzySHA256.cryptUtfToLowercase(
            adminId + shopId + System.currentTimeMillis() + "" + UUID.randomUUID()
        );
        // A shopId of 0 registers a null "shop" without calling shopService. Currencies and the
        // default currency are loaded alongside it, and blockingGet passes the combined value map
        // to the view builder.
        return Reactive.multiple()
            .register("shop", () -> shopId == 0
                ? null
                : shopService.getShopNameById(shopId)
            )
            .register("currencies", productCurrencyService::getAllCurrencies)
            .register("defaultCurrency", productCurrencyService::getDefaultCurrency)
            .blockingGet(map -> newViewBuilder()
                .template("ecommerce/affiliate-token/add")
                .addVariables(map.valueMap())
                .addVariable("affiliateTokenTypes", AffiliateTokenType.values())
                .addVariable("affiliateTokenStatuses", AffiliateTokenStatus.values())
                .addVariable("generatedAffiliateToken", generatedAffiliateToken)
                .build()
            );
    }

    @DoGet("/affiliate-tokens/{id}")
    public View affiliateTokensIdGet(
        @PathVariable long affiliateTokenId
    ) {
        AdminAffiliateTokenDetailsResponse affiliateToken =
            affiliateTokenControllerService.getAffiliateTokenById(affiliateTokenId);
        return newViewBuilder()
            .template("ecommerce/affiliate-token/details")
            .addVariable("enableEditButton", true)
            .addVariable("affiliateToken", affiliateToken)
            .addVariable("defaultCurrency", productCurrencyService.getDefaultCurrency())
            .build();
    }

    @DoGet("/affiliate-tokens/{id}/edit")
    public View affiliateTokensIdEditGet(
        @PathVariable long affiliateTokenId
    ) {
        // Unlike the details page, edit loads the AffiliateTokenModel through the validator. Its
        // shop and affiliate-user ids then decide which lookups run below.
        AffiliateTokenModel affiliateToken =
            affiliateTokenValidator.validateAffiliateTokenId(affiliateTokenId);
        long shopId = affiliateToken.getShopId();
        long affiliateUserId = affiliateToken.getAffiliateUserId();
        // Shop and affiliate user follow the same zero-means-none rule, registering null without a
        // lookup. The voucher name is requested with whatever voucher id the model holds.
        return Reactive.multiple()
            .register("shop", () -> shopId == 0
                ? null
                : shopService.getShopNameById(shopId)
            )
            .register("voucher", () -> voucherService.getVoucherNameById(
                affiliateToken.getVoucherId()
            ))
            .register("currencies", productCurrencyService::getAllCurrencies)
            .register("defaultCurrency", productCurrencyService::getDefaultCurrency)
            .register("affiliateUser", () -> affiliateUserId == 0
                ? null
                : userService.getUsernameById(affiliateUserId)
            )
            .blockingGet(map -> newViewBuilder()
                .template("ecommerce/affiliate-token/edit")
                .addVariables(map.valueMap())
                .addVariable("affiliateTokenTypes", AffiliateTokenType.values())
                .addVariable("affiliateTokenStatuses", AffiliateTokenStatus.values())
                .addVariable("affiliateToken", affiliateToken)
                .build()
            );
    }

    /**
     * Sets the menu key, the parent title and the parent URL that the add, details and edit pages
     * all share.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.affiliate")
            .addVariable("currentParentTitle", "affiliate")
            .addVariable("currentParentURL", "/ecommerce/affiliate-tokens");
    }
}
