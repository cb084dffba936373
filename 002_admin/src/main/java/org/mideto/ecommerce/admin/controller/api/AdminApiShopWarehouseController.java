/*
 * Serves admin endpoints for a shop's warehouses: a filtered, paged list across shops, a plain
 * list for one shop, add, update, marking a warehouse as the shop's main one, and deletion. Writes
 * pass through the warehouse validator first. The request is then turned into a model by the
 * request-to-model converter, with the path shopId attached. Adding returns the new warehouse id,
 * and the other writes return no content.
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

import org.mideto.ecommerce.admin.controller.service.AdminShopWarehouseControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseResponse;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.admin.validator.AdminShopWarehouseValidator;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.pagination.DefaultShopWarehouseFilter;
import org.mideto.ecommerce.request.SaveShopWarehouseRequest;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.AddedIdResponse;
import org.mideto.ezyplatform.util.StringConverters;

/**
 * It mounts under /api/v1, requires authentication and is grouped under shop_management.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("shop_management")
public class AdminApiShopWarehouseController {

    private final AdminShopService shopService;
    private final AdminShopWarehouseService shopWarehouseService;
    private final AdminShopWarehouseControllerService shopWarehouseControllerService;
    private final AdminShopWarehouseValidator shopWarehouseValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    /**
     * shopId and status are optional query filters. status is bound straight to the
     * ShopWarehouseStatus enum.
     */
    @DoGet("/warehouses")
    public PaginationModel<AdminShopWarehouseResponse> warehousesGet(
        @RequestParam("shopId") Long shopId,
        @RequestParam("status") ShopWarehouseStatus status,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The filter is fully built here, unlike the seller lists. The keyword goes through
        // StringConverters.trimOrNull so that surrounding spaces do not reach the like-match.
        return shopWarehouseControllerService.getShopWarehousePagination(
            DefaultShopWarehouseFilter.builder()
                .shopId(shopId)
                .status(status)
                .likeKeyword(StringConverters.trimOrNull(keyword))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Returns every warehouse of the shop without paging.
     */
    @DoGet("/shops/{shopId}/warehouses")
    public List<ShopWarehouseModel> shopsShopIdWarehousesGet(
        @PathVariable long shopId
    ) {
        return shopWarehouseService.getWarehousesByShopId(shopId);
    }

    @DoPost("/shops/{shopId}/warehouses/add")
    public AddedIdResponse shopsShopIdWarehousesAddPost(
        @PathVariable long shopId,
        @RequestBody SaveShopWarehouseRequest request
    ) {
        // Validation runs before conversion, so the converter only sees requests the validator
        // accepted for this shop.
        shopWarehouseValidator.validate(shopId, request);
        long warehouseId = shopWarehouseService.addWarehouse(
            requestToModelConverter.toModel(shopId, request)
        );
        // The generated id is wrapped so the caller can address the new warehouse right away.
        return new AddedIdResponse(warehouseId);
    }

    @DoPut("/shops/{shopId}/warehouses/{warehouseId}")
    public ResponseEntity shopsShopIdWarehousesWarehouseIdPut(
        @PathVariable("shopId") long shopId,
        @PathVariable("warehouseId") long warehouseId,
        @RequestBody SaveShopWarehouseRequest request
    ) {
        // This validator call receives warehouseId and the request but not shopId. The path shopId
        // is used only when converting the request to a model.
        shopWarehouseValidator.validateAdminSaveWarehouseRequest(warehouseId, request);
        shopWarehouseService.updateWarehouse(
            warehouseId,
            requestToModelConverter.toModel(shopId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/shops/{shopId}/warehouses/{warehouseId}/set-as-main")
    public ResponseEntity shopsShopIdWarehousesWarehouseIdSetAsMainPut(
        @PathVariable("shopId") long shopId,
        @PathVariable("warehouseId") long warehouseId
    ) {
        // The shop's main warehouse id is set through the shop service alone, and no warehouse
        // service call is made.
        shopService.updateMainWarehouseId(shopId, warehouseId);
        return ResponseEntity.noContent();
    }

    /**
     * Deletes by warehouse id only, with no shop in the path and no validator call.
     */
    @DoDelete("/warehouses/{warehouseId}")
    public ResponseEntity warehousesWarehouseIdDelete(
        @PathVariable("warehouseId") long warehouseId
    ) {
        shopWarehouseService.deleteWarehouseById(warehouseId);
        return ResponseEntity.noContent();
    }

    @DoDelete("/shops/{shopId}/warehouses/{warehouseId}")
    public ResponseEntity shopsShopIdWarehousesWarehouseIdDelete(
        @PathVariable("shopId") long shopId,
        @PathVariable("warehouseId") long warehouseId
    ) {
        // On the shop-scoped route, the shop and warehouse pair is checked first, so the delete
        // runs only after the validator accepts that pair.
        shopWarehouseValidator.validateShopWarehouseId(shopId, warehouseId);
        shopWarehouseService.deleteWarehouseById(warehouseId);
        return ResponseEntity.noContent();
    }

    /**
     * Each dependency is assigned once here and stays fixed for the controller's lifetime.
     */
    public AdminApiShopWarehouseController(
        AdminShopService shopService,
        AdminShopWarehouseService shopWarehouseService,
        AdminShopWarehouseControllerService shopWarehouseControllerService,
        AdminShopWarehouseValidator shopWarehouseValidator,
        AdminEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.shopService = shopService;
        this.shopWarehouseService = shopWarehouseService;
        this.shopWarehouseControllerService = shopWarehouseControllerService;
        this.shopWarehouseValidator = shopWarehouseValidator;
        this.requestToModelConverter = requestToModelConverter;
    }
}
