/*
 * Admin endpoints under /api/v1 for shop agencies; they need authentication and the
 * shop_management feature. The listing handler filters by shop, status and a trimmed like-keyword,
 * then pages through AdminShopAgencyControllerService. The search handler returns a plain list of
 * up to limit agencies and chooses a type-specific query only when type is not blank. Add and
 * update validate the request against the shop, convert it to a model, and pass it to
 * AdminShopAgencyService. Deleting by agency id, singly or in bulk, removes the agencies and then
 * their members. The shop-scoped delete validates the shop and agency pair and removes only the
 * agency.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyStrings;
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
import lombok.RequiredArgsConstructor;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.admin.controller.service.AdminShopAgencyControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.response.AdminShopAgencyResponse;
import org.mideto.ecommerce.admin.service.AdminShopAgencyMemberService;
import org.mideto.ecommerce.admin.service.AdminShopAgencyService;
import org.mideto.ecommerce.admin.validator.AdminShopAgencyValidator;
import org.mideto.ecommerce.entity.ShopAgencyStatus;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.pagination.DefaultShopAgencyFilter;
import org.mideto.ecommerce.request.SaveShopAgencyRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.AddedIdResponse;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("shop_management")
@RequiredArgsConstructor
public class AdminApiShopAgencyController {

    /**
     * Lombok's constructor receives all six final fields, so each one must be available for
     * injection.
     */
    private final AdminShopAgencyService shopAgencyService;
    private final AdminShopAgencyMemberService shopAgencyMemberService;
    private final AdminShopAgencyControllerService shopAgencyControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminShopAgencyValidator shopAgencyValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @DoGet("/agencies")
    public PaginationModel<AdminShopAgencyResponse> agenciesGet(
        @RequestParam("shopId")
        Long shopId,
        @RequestParam("status")
        ShopAgencyStatus status,
        @RequestParam("keyword")
        String keyword,
        @RequestParam("nextPageToken")
        String nextPageToken,
        @RequestParam("prevPageToken")
        String prevPageToken,
        @RequestParam("lastPage")
        boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30")
        int limit
    ) {
        // The keyword is trimmed before it becomes the like-keyword. The paging tokens, lastPage
        // and limit reach the controller service as received.
        return shopAgencyControllerService.getShopAgencyPagination(
            DefaultShopAgencyFilter.builder()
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
     * One handler answers both /agencies/search and /agencies/suggest.
     */
    @DoGet(
        value = "/agencies/search",
        otherUris = "/agencies/suggest"
    )
    public List<ShopAgencyModel> agenciesSuggestGet(
        @RequestParam("type")
        String type,
        @RequestParam("keyword")
        String keyword,
        @RequestParam(value = "limit", defaultValue = "12")
        int limit
    ) {
        // With no limit parameter, 12 is what gets validated and used.
        commonValidator.validatePageSize(limit);
        // A null or blank type selects the keyword-only query; any other type narrows the query by
        // type as well. Either way the keyword is passed untrimmed.
        return EzyStrings.isBlank(type) ?
            shopAgencyService.getAgenciesByLikeKeyword(keyword, limit) :
            shopAgencyService.getAgenciesByTypeAndLikeKeyword(
                type,
                keyword,
                limit
            );
    }

    @DoPost("/shops/{shopId}/agencies/add")
    public AddedIdResponse addPost(
        @PathVariable
        long shopId,
        @RequestBody
        SaveShopAgencyRequest request
    ) {
        // Validation runs before conversion, so a rejected request never reaches the service.
        shopAgencyValidator.validate(shopId, request);
        // The converter ties the model to the shop from the path, and the service returns the new
        // agency's id.
        long agencyId = shopAgencyService.addAgency(
            requestToModelConverter.toModel(shopId, request)
        );
        return new AddedIdResponse(agencyId);
    }

    @DoPut("/shops/{shopId}/agencies/{agencyId}")
    public ResponseEntity agencyIdPut(
        @PathVariable("shopId")
        long shopId,
        @PathVariable("agencyId")
        long agencyId,
        @RequestBody
        SaveShopAgencyRequest request
    ) {
        // For updates the agency id is validated along with the shop and request before anything
        // is written.
        shopAgencyValidator.validate(shopId, agencyId, request);
        shopAgencyService.updateAgency(
            agencyId,
            requestToModelConverter.toModel(shopId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/shop-agencies/{agencyId}")
    public ResponseEntity agencyIdDelete(
        @PathVariable("agencyId")
        long agencyId
    ) {
        // The agency is removed first and its members second, so both disappear together when this
        // endpoint is used.
        shopAgencyService.deleteAgencyById(agencyId);
        shopAgencyMemberService.deleteAgencyMembersByAgencyId(agencyId);
        return ResponseEntity.noContent();
    }

    @DoDelete("/shop-agencies")
    public ResponseEntity shopAgencies(
        @RequestParam Collection<Long> agencyIds
    ) {
        // agencyIds goes unchanged to both services, agencies first and members second; this
        // method does not check it for emptiness.
        shopAgencyService.deleteAgenciesByIds(agencyIds);
        shopAgencyMemberService.deleteAgencyMembersByAgencyIds(agencyIds);
        return ResponseEntity.noContent();
    }

    @DoDelete("/shops/{shopId}/agencies/{agencyId}")
    public ResponseEntity shopsShopIdAgenciesAgencyIdDelete(
        @PathVariable("shopId")
        long shopId,
        @PathVariable("agencyId")
        long agencyId
    ) {
        // The shop and agency ids are validated as a pair before the delete. Unlike the delete at
        // /shop-agencies/{agencyId}, this path never calls the member service.
        shopAgencyValidator.validateShopAgencyId(shopId, agencyId);
        shopAgencyService.deleteAgencyById(agencyId);
        return ResponseEntity.noContent();
    }
}
