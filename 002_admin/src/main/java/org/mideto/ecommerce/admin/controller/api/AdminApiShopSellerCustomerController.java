/*
 * Serves admin endpoints that list, add, update and delete the customers linked to a seller within
 * a shop. Each write validates first, and the validator produces the model to save. When a
 * customer's link time is set for the first time, or is moved earlier, the handler runs the
 * commission processor for that shop, seller and customer. The update path therefore reads the
 * stored link before overwriting it. Adding a customer also saves the "seller" role for the seller
 * in the path.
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

import org.mideto.ecommerce.admin.controller.service.AdminShopSellerCustomerControllerService;
import org.mideto.ecommerce.admin.pagination.AdminCustomerOfShopSellerFilter;
import org.mideto.ecommerce.admin.processor.AdminShopSellerCustomerCommissionProcessor;
import org.mideto.ecommerce.admin.response.AdminSellerCustomerResponse;
import org.mideto.ecommerce.admin.service.AdminShopSellerCustomerService;
import org.mideto.ecommerce.admin.validator.AdminShopSellerCustomerValidator;
import org.mideto.ecommerce.model.SaveShopSellerCustomerModel;
import org.mideto.ecommerce.model.ShopSellerCustomerModel;
import org.mideto.ecommerce.request.AddShopSellerCustomerRequest;
import org.mideto.ecommerce.request.UpdateShopSellerCustomerRequest;
import org.mideto.ezyplatform.admin.model.AddUserRoleModel;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;

/**
 * Like the other admin API controllers, it mounts under /api/v1, requires an authenticated caller
 * and belongs to the shop_management feature.
 */
@Api
@Authenticated
@EzyFeature("shop_management")
@Controller("/api/v1")
public class AdminApiShopSellerCustomerController {

    private final AdminShopSellerCustomerService shopSellerCustomerService;
    private final AdminUserRoleService userRoleService;
    private final AdminShopSellerCustomerControllerService shopSellerCustomerControllerService;
    private final AdminShopSellerCustomerCommissionProcessor shopSellerCustomerCommissionProcessor;
    private final AdminCommonValidator commonValidator;
    private final AdminShopSellerCustomerValidator shopSellerCustomerValidator;

    /**
     * Pages through one seller's customers. The filter builder is preset with both path ids, and
     * keyword and the paging tokens are passed alongside it.
     */
    @DoGet("/shops/{shopId}/sellers/{sellerId}/customers")
    public PaginationModel<AdminSellerCustomerResponse> shopsShopIdSellersSellerIdCustomersGet(
        @PathVariable long shopId,
        @PathVariable long sellerId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // limit, which defaults to 30, is checked before the filter is built or any query runs.
        commonValidator.validatePageSize(limit);
        AdminCustomerOfShopSellerFilter.Builder filterBuilder = AdminCustomerOfShopSellerFilter.builder()
            .shopId(shopId)
            .sellerId(sellerId);
        return shopSellerCustomerControllerService.getSellerCustomerPagination(
            shopId,
            sellerId,
            keyword,
            filterBuilder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/shops/{shopId}/sellers/{sellerId}/customers/add")
    public ResponseEntity shopsShopIdSellersSellerIdCustomersAddPost(
        @PathVariable long shopId,
        @PathVariable long sellerId,
        @RequestBody AddShopSellerCustomerRequest request
    ) {
        // The validator checks the request against the shop and the seller. The customer id used
        // later comes from its returned model, not from the request.
        SaveShopSellerCustomerModel model = shopSellerCustomerValidator
            .validate(shopId, sellerId, request);
        shopSellerCustomerService.saveShopSeller(model);
        // The role goes to sellerId from the path, not to the customer, so linking a customer also
        // saves a seller role entry for that seller.
        userRoleService.saveUserRole(AddUserRoleModel.builder()
            .userId(sellerId)
            .roleId(userRoleService.getRoleIdByName("seller"))
            .build());
        // Only a positive linkedAt triggers commission processing. For example, 0 skips it and
        // 1700 runs it. The processor runs after the link is saved, so it works on the stored
        // record.
        long linkedAt = request.getLinkedAt();
        if (linkedAt > 0) {
            shopSellerCustomerCommissionProcessor.process(
                shopId,
                sellerId,
                model.getCustomerId()
            );
        }
        return ResponseEntity.noContent();
    }

    @DoPut("/shops/{shopId}/sellers/{sellerId}/customers/{customerId}")
    public ResponseEntity shopsShopIdSellersSellerIdCustomersCustomerIdPut(
        @PathVariable long shopId,
        @PathVariable long sellerId,
        @PathVariable long customerId,
        @RequestBody UpdateShopSellerCustomerRequest request
    ) {
        SaveShopSellerCustomerModel model = shopSellerCustomerValidator
            .validate(shopId, sellerId, customerId, request);
        // The stored link must be read before saving, because reading it afterwards would return
        // the new linkedAt and the comparison below would lose the old value.
        ShopSellerCustomerModel old = shopSellerCustomerService
            .getShopSellerCustomerById(shopId, sellerId, customerId);
        shopSellerCustomerService.saveShopSeller(model);
        // A missing record is treated as never linked (0), so an update that creates the first
        // link behaves like add.
        long oldLinkedAt = old != null ? old.getLinkedAt() : 0;
        long newLinkedAt = request.getLinkedAt();
        // Commission is processed only when the new time is positive and either no earlier link
        // existed or the link moves earlier. For example, old 1000 and new 500 runs it; old 1000
        // and new 2000 skips it; old 0 and new 300 runs it; new 0 always skips it.
        if (newLinkedAt > 0 && (oldLinkedAt == 0 || newLinkedAt < oldLinkedAt)) {
            shopSellerCustomerCommissionProcessor.process(
                shopId,
                sellerId,
                model.getCustomerId()
            );
        }
        return ResponseEntity.noContent();
    }

    @DoDelete("/shops/{shopId}/sellers/{sellerId}/customers/{customerId}")
    public ResponseEntity shopsShopIdSellersSellerIdCustomersCustomerIdDelete(
        @PathVariable long shopId,
        @PathVariable long sellerId,
        @PathVariable long customerId
    ) {
        // Deletes only the customer link. The seller's role is not touched, and the commission
        // processor is not run.
        shopSellerCustomerService.deleteShopSeller(shopId, sellerId, customerId);
        return ResponseEntity.noContent();
    }

    public AdminApiShopSellerCustomerController(
        AdminShopSellerCustomerService shopSellerCustomerService,
        AdminUserRoleService userRoleService,
        AdminShopSellerCustomerControllerService shopSellerCustomerControllerService,
        AdminShopSellerCustomerCommissionProcessor shopSellerCustomerCommissionProcessor,
        AdminCommonValidator commonValidator,
        AdminShopSellerCustomerValidator shopSellerCustomerValidator
    ) {
        this.shopSellerCustomerService = shopSellerCustomerService;
        this.userRoleService = userRoleService;
        this.shopSellerCustomerControllerService = shopSellerCustomerControllerService;
        this.shopSellerCustomerCommissionProcessor = shopSellerCustomerCommissionProcessor;
        this.commonValidator = commonValidator;
        this.shopSellerCustomerValidator = shopSellerCustomerValidator;
    }
}
