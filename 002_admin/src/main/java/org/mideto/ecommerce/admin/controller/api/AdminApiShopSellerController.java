/*
 * Exposes authenticated admin HTTP endpoints under /api/v1 for listing a shop's sellers, adding,
 * updating and removing them, and reading or changing their commission totals. Each handler
 * validates or resolves its input and then hands off to injected services, so the controller holds
 * no business logic of its own. Adding and deleting a seller also keep the user's "seller" role in
 * step with their shop seller records. Commission reads first resolve a currency model and pass it
 * to the commission controller service. All state is the final service references set by the
 * constructor.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;

import org.mideto.ecommerce.admin.controller.service.AdminShopSellerControllerService;
import org.mideto.ecommerce.admin.controller.service.AdminShopSellerMonthlyCommissionControllerService;
import org.mideto.ecommerce.admin.pagination.AdminShopSellerUserFilter;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopSellerMonthlyCommissionService;
import org.mideto.ecommerce.admin.service.AdminShopSellerService;
import org.mideto.ecommerce.admin.validator.AdminShopSellerValidator;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.SaveShopSellerModel;
import org.mideto.ecommerce.request.AddShopSellerRequest;
import org.mideto.ecommerce.request.UpdateMonthlyCommissionStatusRequest;
import org.mideto.ecommerce.request.UpdateShopSellerRequest;
import org.mideto.ecommerce.response.ShopSellerResponse;
import org.mideto.ecommerce.response.TotalCommissionModelMonthlyResponse;
import org.mideto.ecommerce.response.TotalCommissionModelYearlyResponse;
import org.mideto.ezyplatform.admin.model.AddUserRoleModel;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;

/**
 * Every route below requires an authenticated request, and the controller is grouped under the
 * shop_management feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("shop_management")
public class AdminApiShopSellerController {

    private final AdminProductCurrencyService currencyService;
    private final AdminShopSellerService shopSellerService;
    private final AdminUserRoleService userRoleService;
    private final AdminShopSellerMonthlyCommissionService shopSellerMonthlyCommissionService;
    private final AdminShopSellerControllerService shopSellerControllerService;
    private final AdminShopSellerMonthlyCommissionControllerService shopSellerMonthlyCommissionControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminShopSellerValidator shopSellerValidator;

    /**
     * Here shopId arrives as a query parameter, not a path segment. Paging uses next/previous
     * tokens plus a lastPage flag, and limit defaults to 30 when omitted.
     */
    @DoGet("/sellers")
    public PaginationModel<ShopSellerResponse> shopsIdSellersGet(
        @RequestParam("shopId") Long shopId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The page size is checked before any lookup, so an unacceptable limit stops the request
        // before the listing query runs.
        commonValidator.validatePageSize(limit);
        // The filter goes out as a builder with only shopId set, not as a built filter; the
        // controller service receives the keyword and paging values separately.
        return shopSellerControllerService.getShopSellers(
            shopId,
            keyword,
            AdminShopSellerUserFilter.builder()
                .shopId(shopId),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Registering a seller is two writes: the shop seller record, then the user's seller role.
     */
    @DoPost("/shops/{shopId}/sellers/add")
    public ResponseEntity shopsShopIdSellersAddPost(
        @PathVariable long shopId,
        @RequestBody AddShopSellerRequest request
    ) {
        // The validator turns the path shopId and request body into the save model, and the userId
        // used for the role grant comes from this model.
        SaveShopSellerModel model = shopSellerValidator.validate(shopId, request);
        shopSellerService.saveShopSeller(model);
        // This runs only after saveShopSeller returns, so an exception while saving leaves the
        // role ungranted. The role id is looked up by the name "seller" on each call.
        userRoleService.saveUserRole(AddUserRoleModel.builder()
            .userId(model.getUserId())
            .roleId(userRoleService.getRoleIdByName("seller"))
            .build());
        return ResponseEntity.noContent();
    }

    @DoPut("/shops/{shopId}/sellers/{userId}")
    public ResponseEntity shopsShopIdSellersUserIdPut(
        @PathVariable long shopId,
        @PathVariable long userId,
        @RequestBody UpdateShopSellerRequest request
    ) {
        // The path userId goes to the validator together with the body, and the same
        // saveShopSeller call as the add route persists the result. No role change is made here.
        SaveShopSellerModel model = shopSellerValidator.validate(shopId, userId, request);
        shopSellerService.saveShopSeller(model);
        return ResponseEntity.noContent();
    }

    @DoDelete("/shops/{shopId}/sellers/{userId}")
    public ResponseEntity shopsShopIdSellersUserIdDelete(
        @PathVariable long shopId,
        @PathVariable long userId
    ) {
        // The delete must come before the containment check, or the record being removed would
        // still count as one the user holds.
        shopSellerService.deleteShopSeller(shopId, userId);
        // The role is removed only when the user has no shop seller record left in any shop. For
        // example, a user selling in shops 1 and 2 keeps the role after removal from shop 1 and
        // loses it after a later removal from shop 2.
        if (!shopSellerService.containsShopSellerByUserId(userId)) {
            userRoleService.deleteUserRole(userRoleService.getRoleIdByName("seller"), userId);
        }
        return ResponseEntity.noContent();
    }

    @DoGet("/shops/{shopId}/sellers/{userId}/commissions/year-list")
    public List<TotalCommissionModelYearlyResponse> shopsShopIdSellersUserIdCommissionsYearListGet(
        @PathVariable long shopId,
        @PathVariable long userId,
        @RequestParam("currencyId") long currencyId
    ) {
        // An unknown or unmatched currencyId falls back to a default currency rather than failing
        // the request.
        ProductCurrencyModel currency = currencyService.getCurrencyByIdOrDefault(currencyId);
        return shopSellerMonthlyCommissionControllerService
            .getShopSellerTotalCommissionsYearly(shopId, userId, currency);
    }

    /**
     * Returns one entry per month for the given year, in the resolved currency.
     */
    @DoGet("/shops/{shopId}/sellers/{userId}/commissions/{year}")
    public List<TotalCommissionModelMonthlyResponse> shopsShopIdSellersUserIdCommissionsYearGet(
        @PathVariable long shopId,
        @PathVariable long userId,
        @PathVariable int year,
        @RequestParam("currencyId") long currencyId
    ) {
        ProductCurrencyModel currency = currencyService.getCurrencyByIdOrDefault(currencyId);
        return shopSellerMonthlyCommissionControllerService
            .getShopSellerTotalCommissionsMonthly(shopId, userId, year, currency);
    }

    /**
     * Year and month come from the path, while the currency and new status come from the request
     * body. This handler does no range check on year or month itself.
     */
    @DoPut("/shops/{shopId}/sellers/{userId}/commissions/{year}/{month}/status")
    public ResponseEntity shopsShopIdSellersUserIdCommissionsYearMonthStatusPut(
        @PathVariable long shopId,
        @PathVariable long userId,
        @PathVariable int year,
        @PathVariable int month,
        @RequestBody UpdateMonthlyCommissionStatusRequest request
    ) {
        shopSellerMonthlyCommissionService.updateShopSellerTotalCommissionsByYearAndMonth(
            shopId,
            userId,
            year,
            month,
            request.getCurrencyId(),
            request.getStatus()
        );
        return ResponseEntity.noContent();
    }

    /**
     * All eight dependencies are constructor-injected and stored unchanged.
     */
    public AdminApiShopSellerController(
        AdminProductCurrencyService currencyService,
        AdminShopSellerService shopSellerService,
        AdminUserRoleService userRoleService,
        AdminShopSellerMonthlyCommissionService shopSellerMonthlyCommissionService,
        AdminShopSellerControllerService shopSellerControllerService,
        AdminShopSellerMonthlyCommissionControllerService shopSellerMonthlyCommissionControllerService,
        AdminCommonValidator commonValidator,
        AdminShopSellerValidator shopSellerValidator
    ) {
        this.currencyService = currencyService;
        this.shopSellerService = shopSellerService;
        this.userRoleService = userRoleService;
        this.shopSellerMonthlyCommissionService = shopSellerMonthlyCommissionService;
        this.shopSellerControllerService = shopSellerControllerService;
        this.shopSellerMonthlyCommissionControllerService = shopSellerMonthlyCommissionControllerService;
        this.commonValidator = commonValidator;
        this.shopSellerValidator = shopSellerValidator;
    }
}
