/*
 * Manages a shop's branches under /api/v1/shops/{shopId}/branches. Saving a branch also keeps
 * three other records in step: the shop's headquarters id, an optional warehouse, and a
 * branch-details record that links the branch to that warehouse. Add and update follow the same
 * order: validate, fill the request's city name from its province, save the branch, and point the
 * shop's headquarters at it when flagged. They then create or save the warehouse when flagged, and
 * save branch details last with the warehouse id, which is 0 when there is none. Delete removes
 * the branch and then its details.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShopBranchDetailsService;
import org.mideto.ecommerce.admin.service.AdminShopBranchService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.admin.validator.AdminShopBranchValidator;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopBranchDetailsModel;
import org.mideto.ecommerce.request.SaveShopBranchRequest;
import org.mideto.ezyplatform.response.AddedIdResponse;

@Api
@Authenticated
@Controller("/api/v1/shops/{shopId}/branches")
@EzyFeature(
        "shop_management"
)
@AllArgsConstructor
public class AdminApiShopBranchController {

    /**
     * Used only to turn the request's province id into a city name.
     */
    private final AdminProvinceService provinceService;
    private final AdminShopService shopService;
    private final AdminShopBranchService shopBranchService;
    private final AdminShopBranchDetailsService shopBranchDetailsService;
    private final AdminShopWarehouseService shopWarehouseService;
    private final AdminShopBranchValidator shopBranchValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @DoPost("/add")
    public AddedIdResponse addPost(
            @PathVariable long shopId,
            @RequestBody SaveShopBranchRequest request
    ) {
        shopBranchValidator.validate(
                shopId,
                request
        );
        // Runs before toModel so that the request given to the converter already carries the
        // derived city name; it changes the request in place.
        decorateSaveShopBranchRequestCityName(request);
        long branchId = shopBranchService.addBranch(
                requestToModelConverter.toModel(
                        shopId,
                        request
                )
        );
        // Only a true flag changes the shop. A false flag does not clear a headquarters id that
        // already points at some branch.
        if (request.isHeadquarters()) {
            shopService.updateHeadquartersId(
                    shopId,
                    branchId
            );
        }
        // 0 means no warehouse, and it is the value branch details receive when isWarehouse is
        // false.
        long warehouseId = 0L;
        if (request.isWarehouse()) {
            warehouseId = shopWarehouseService.addWarehouse(
                    requestToModelConverter.toSaveShopWarehouseModel(
                            shopId,
                            request
                    )
            );
        }
        // Details are saved last because they need both the new branch id and the warehouse id;
        // for example, branch 15 added without a warehouse gives details built from 15 and 0.
        shopBranchDetailsService.saveShopBranchDetails(
                requestToModelConverter.toSaveShopBranchDetailsModel(
                        branchId,
                        warehouseId,
                        request
                )
        );
        return new AddedIdResponse(branchId);
    }

    @DoPut("/{branchId}")
    public ResponseEntity branchIdPut(
            @PathVariable("shopId") long shopId,
            @PathVariable("branchId") long branchId,
            @RequestBody SaveShopBranchRequest request
    ) {
        shopBranchValidator.validate(
                shopId,
                branchId,
                request
        );
        decorateSaveShopBranchRequestCityName(request);
        shopBranchService.updateBranch(
                branchId,
                requestToModelConverter.toModel(
                        shopId,
                        request
                )
        );
        if (request.isHeadquarters()) {
            shopService.updateHeadquartersId(
                    shopId,
                    branchId
            );
        }
        // Update reads the existing details to recover the branch's current warehouse id, so
        // saveWarehouse receives that id instead of 0 when a warehouse was linked before.
        ShopBranchDetailsModel branchDetails =
                shopBranchDetailsService
                        .getShopBranchDetailsByShopBranchId(
                                branchId
                        );
        // A branch with no details record gets 0, the same value add uses for a branch without a
        // warehouse.
        long warehouseId = branchDetails == null ?
                0L : branchDetails.getWarehouseId();
        // When isWarehouse is false, the earlier warehouse id is kept and written back into
        // details unchanged, and the warehouse itself is not touched here.
        if (request.isWarehouse()) {
            warehouseId = shopWarehouseService.saveWarehouse(
                    warehouseId,
                    requestToModelConverter.toSaveShopWarehouseModel(
                            shopId,
                            request
                    )
            );
        }
        // Details are rewritten on every update, even when nothing warehouse-related changed, so
        // the fields taken from the request stay in line with the branch.
        shopBranchDetailsService.saveShopBranchDetails(
                requestToModelConverter.toSaveShopBranchDetailsModel(
                        branchId,
                        warehouseId,
                        request
                )
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/{branchId}/set-as-headquarters")
    public ResponseEntity branchIdSetAsHeadquartersPut(
            @PathVariable("shopId") long shopId,
            @PathVariable("branchId") long headquarterId
    ) {
        // The path's branchId is stored as the shop's headquarters id, with no other branch data
        // involved.
        shopService.updateHeadquartersId(
                shopId,
                headquarterId
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/{branchId}")
    public ResponseEntity branchIdDelete(
            @PathVariable("shopId") long shopId,
            @PathVariable("branchId") long branchId
    ) {
        shopBranchValidator.validateShopBranchId(
                shopId,
                branchId
        );
        // The branch is deleted first and then its details; the linked warehouse and the shop's
        // headquarters id are left as they are.
        shopBranchService.deleteBranchById(branchId);
        shopBranchDetailsService.deleteShopBranchDetailsByShopBranchId(
                branchId
        );
        return ResponseEntity.noContent();
    }

    /**
     * Looks up the province by the request's province id and writes its display name into
     * cityName, or the literal "unknown" when the lookup returns null, for example when the
     * province id matches no province.
     */
    private void decorateSaveShopBranchRequestCityName(
            SaveShopBranchRequest request
    ) {
        ProvinceModel province = provinceService.getProvinceById(
                request.getProvinceId()
        );
        request.setCityName(
                province == null
                        ? "unknown"
                        : province.getDisplayName()
        );
    }
}
