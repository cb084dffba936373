/*
 * Provides the shop list, search, create, update, set-as-default and delete endpoints under
 * /api/v1 for the shop_management feature. Each shop is held in three records that these handlers
 * write together: the shop itself through AdminShopService, its details through
 * AdminShopDetailsService, and its tax percent through AdminShopTaxSettingService. Create and
 * update validate the body first, then write the shop, the details and the tax setting in that
 * order, because details and tax are keyed by the shop id. The paged list is delegated to
 * AdminShopControllerService.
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

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.controller.service.AdminShopControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminShopDetailsService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminShopTaxSettingService;
import org.mideto.ecommerce.admin.validator.AdminShopValidator;
import org.mideto.ecommerce.model.SaveShopTaxSettingModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.request.SaveShopRequest;
import org.mideto.ecommerce.response.ShopItemResponse;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.AddedIdResponse;
import org.mideto.ezyplatform.util.Keywords;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature(
        "shop_management"
)
@AllArgsConstructor
public class AdminApiShopController {

    /**
     * Holds the default shop id, which set-as-default changes.
     */
    private final AdminEcommerceSettingService settingService;
    private final AdminShopService shopService;
    private final AdminShopDetailsService shopDetailsService;
    private final AdminShopTaxSettingService shopTaxSettingService;
    /**
     * Builds the paged shop list from the raw query parameters.
     */
    private final AdminShopControllerService shopControllerService;
    private final AdminShopValidator shopValidator;
    private final AdminCommonValidator commonValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @DoGet("/shops")
    public PaginationModel<ShopItemResponse> shopsGet(
            @RequestParam("keyword") String keyword,
            @RequestParam("nextPageToken") String nextPageToken,
            @RequestParam("prevPageToken") String prevPageToken,
            @RequestParam("lastPage") boolean lastPage,
            @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // Only limit, default 30, is checked here against the shared page-size rule; keyword, both
        // page tokens and lastPage are passed through unchanged.
        commonValidator.validatePageSize(limit);
        return shopControllerService.getShops(
                keyword,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
        );
    }

    @DoGet(value = "/shops/search", otherUris = "/shops/suggest")
    public List<ShopModel> shopsSuggestGet(
            @RequestParam("keyword") String keyword,
            @RequestParam(
                    value = "limit",
                    defaultValue = "12"
            ) int limit
    ) {
        commonValidator.validatePageSize(limit);
        // The raw keyword is first turned into keywords by Keywords.toKeywords; limit here
        // defaults to 12, not 30 as in the paged list.
        return shopService.getShopsByKeywords(
                Keywords.toKeywords(keyword),
                limit
        );
    }

    @DoPost("/shops/add")
    public AddedIdResponse shopsAddPost(
            @AdminId long adminId,
            @RequestBody SaveShopRequest request
    ) {
        shopValidator.validate(request);
        // addShop receives the acting admin id and 0L as its second argument, and the id it
        // returns keys the details and tax records written next.
        long shopId = shopService.addShop(
                adminId,
                0L,
                requestToModelConverter.toModel(request)
        );
        // This two-argument converter overload builds the details model for the new shop id,
        // unlike the one-argument form used for the shop itself.
        shopDetailsService.saveShopDetails(
                requestToModelConverter.toModel(
                        shopId,
                        request
                )
        );
        // The tax percent is saved as its own record keyed by shop id, with the acting admin id
        // and 0L passed as on create.
        shopTaxSettingService.saveShopTaxSetting(
                adminId,
                0L,
                SaveShopTaxSettingModel.builder()
                        .shopId(shopId)
                        .taxPercent(request.getTaxPercent())
                        .build()
        );
        return new AddedIdResponse(shopId);
    }

    @DoPut("/shops/{id}")
    public ResponseEntity shopsIdPut(
            @AdminId long adminId,
            @PathVariable long shopId,
            @RequestBody SaveShopRequest request
    ) {
        // Update validates with the shop id, then repeats the create sequence with updateShop in
        // place of addShop, so details and tax setting go through the same save calls in both
        // paths.
        shopValidator.validate(shopId, request);
        shopService.updateShop(
                shopId,
                requestToModelConverter.toModel(request)
        );
        shopDetailsService.saveShopDetails(
                requestToModelConverter.toModel(
                        shopId,
                        request
                )
        );
        shopTaxSettingService.saveShopTaxSetting(
                adminId,
                0L,
                SaveShopTaxSettingModel.builder()
                        .shopId(shopId)
                        .taxPercent(request.getTaxPercent())
                        .build()
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/shops/{id}/set-as-default")
    public ResponseEntity shopsIdSetAsDefaultPut(
            @PathVariable long shopId
    ) {
        // Stores the given id as the default shop; the shop itself is not loaded here.
        settingService.setDefaultShopId(shopId);
        return ResponseEntity.noContent();
    }

    @DoDelete("/shops/{id}")
    public ResponseEntity shopsIdDelete(
            @PathVariable long shopId
    ) {
        // The shop row is deleted first and then its details; the tax setting is not touched by
        // this handler.
        shopService.deleteShopById(shopId);
        shopDetailsService.deleteShopDetailsByShopId(shopId);
        return ResponseEntity.noContent();
    }
}
