/*
 * Serves authenticated endpoints to list, save and delete the targets attached to an affiliate
 * token, under /api/v1 and the shop_management feature. Listing builds a filter scoped to one
 * token id and delegates paging to the controller service. Saving relies on the validator to turn
 * the request into a SaveAffiliateTokenTargetModel, which the target service then stores. Deletion
 * addresses a target by its own id under a separate /affiliate-token-targets path.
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
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminAffiliateTokenTargetControllerService;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenTargetResponse;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenTargetService;
import org.mideto.ecommerce.admin.validator.AdminAffiliateTokenTargetValidator;
import org.mideto.ecommerce.model.SaveAffiliateTokenTargetModel;
import org.mideto.ecommerce.pagination.DefaultAffiliateTokenTargetFilter;
import org.mideto.ecommerce.request.SaveAffiliateTokenTargetRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Controller("/api/v1")
@Authenticated
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminApiAffiliateTokenTargetController {

    private final AdminAffiliateTokenTargetService affiliateTokenTargetService;
    private final AdminAffiliateTokenTargetControllerService affiliateTokenTargetControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminAffiliateTokenTargetValidator affiliateTokenTargetValidator;

    /**
     * Results are always limited to the token named in the path. The keyword, page tokens and
     * lastPage narrow and position the page, and limit defaults to 30.
     */
    @DoGet("/affiliate-tokens/{id}/targets")
    public PaginationModel<AdminAffiliateTokenTargetResponse> affiliateTokensIdTargetsGet(
        @PathVariable long affiliateTokenId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The page size is checked before the filter is built, so an invalid limit is rejected
        // before any lookup.
        commonValidator.validatePageSize(limit);
        // The keyword passes through StringConverters.trimOrNull before it is stored in the
        // filter's keyword field.
        return affiliateTokenTargetControllerService.getAffiliateTokenTargets(
            DefaultAffiliateTokenTargetFilter.builder()
                .affiliateTokenId(affiliateTokenId)
                .keyword(StringConverters.trimOrNull(keyword))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/affiliate-tokens/{id}/targets/save")
    public ResponseEntity affiliateTokensIdTargetsSavePost(
        @PathVariable long affiliateTokenId,
        @RequestBody SaveAffiliateTokenTargetRequest request
    ) {
        // The validator both checks the input and returns the model to persist, so the service
        // stores this result and never the raw request. Changes to what gets saved belong in the
        // validator.
        SaveAffiliateTokenTargetModel validationResult = affiliateTokenTargetValidator
            .validate(affiliateTokenId, request);
        // The path token id reaches the service only through the validated model, not as a
        // separate argument.
        affiliateTokenTargetService.saveAffiliateTokenTarget(
            validationResult
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/affiliate-token-targets/{id}")
    public ResponseEntity affiliateTokenTargetsIdDelete(
        @PathVariable long affiliateTokenAffiliateTokenTargetId
    ) {
        // The target is deleted by its own id with no validator call. Unlike token deletion, this
        // leaves the parent token untouched.
        affiliateTokenTargetService.deleteAffiliateTokenTargetById(
            affiliateTokenAffiliateTokenTargetId
        );
        return ResponseEntity.noContent();
    }
}
