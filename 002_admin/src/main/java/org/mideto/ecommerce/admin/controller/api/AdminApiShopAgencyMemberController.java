/*
 * Admin endpoints under /api/v1 for the members of shop agencies; they need authentication and the
 * shop_management feature. The listing handler checks the page size, builds a filter from the
 * agency id and member type, and pages through AdminShopAgencyMemberControllerService. The add
 * handler combines the calling admin's id, the agency id and the request body into one model
 * through the converter, and hands it to that same controller service. The delete handler removes
 * one member by id through AdminShopAgencyMemberService.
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
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import lombok.RequiredArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminShopAgencyMemberControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.request.AdminSaveShopAgencyMemberRequest;
import org.mideto.ecommerce.admin.response.AdminShopAgencyMemberResponse;
import org.mideto.ecommerce.admin.service.AdminShopAgencyMemberService;
import org.mideto.ecommerce.entity.ShopAgencyMemberType;
import org.mideto.ecommerce.pagination.DefaultShopAgencyMemberFilter;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.model.PaginationModel;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("shop_management")
@RequiredArgsConstructor
public class AdminApiShopAgencyMemberController {

    /**
     * Lombok's constructor receives these four final fields; the controller service handles
     * listing and adding, while the plain service handles deletion.
     */
    private final AdminShopAgencyMemberService shopAgencyMemberService;
    private final AdminShopAgencyMemberControllerService
        shopAgencyMemberControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminEcommerceRequestToModelConverter
        requestToModelConverter;

    @DoGet("/shop-agencies/{id}/members")
    public PaginationModel<AdminShopAgencyMemberResponse> shopAgenciesIdMembersGet(
        @PathVariable
        long agencyId,
        @RequestParam("memberType")
        ShopAgencyMemberType memberType,
        @RequestParam("nextPageToken")
        String nextPageToken,
        @RequestParam("prevPageToken")
        String prevPageToken,
        @RequestParam("lastPage")
        boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30")
        int limit
    ) {
        // An unacceptable limit fails here, before the filter is built or any query runs.
        commonValidator.validatePageSize(limit);
        // The filter holds only the agency and member type; the page tokens and limit pass through
        // as received.
        return shopAgencyMemberControllerService.getShopAgencyMemberPagination(
            DefaultShopAgencyMemberFilter.builder()
                .agencyId(agencyId)
                .memberType(memberType)
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/shop-agencies/{id}/members/add")
    public ResponseEntity shopAgenciesIdMembersAddPost(
        @AdminId
        long adminId,
        @PathVariable
        long agencyId,
        @RequestBody
        AdminSaveShopAgencyMemberRequest request
    ) {
        // The converter merges the admin id, the agency id and the body into the single model the
        // service expects.
        shopAgencyMemberControllerService.addShopAgencyMember(
            requestToModelConverter.toModel(adminId, agencyId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/shop-agency-members/{id}")
    public ResponseEntity shopAgencyMembersIdDelete(
        @PathVariable
        long agencyMemberId
    ) {
        // Exactly one member, identified by the path id, is deleted, and a no-content response
        // follows.
        shopAgencyMemberService.deleteAgencyMembersById(agencyMemberId);
        return ResponseEntity.noContent();
    }
}
