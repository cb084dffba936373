/*
 * Serves authenticated admin endpoints for affiliate tokens under /api/v1, enabled by the
 * affiliate_management feature. Listing builds a filter and hands it, with cursor-style page
 * tokens, to the controller service, which returns a PaginationModel. Add and update validate the
 * request, convert it to a model with the request-to-model converter and pass it to the token
 * service. Delete validates the id and then removes the token and its targets through two separate
 * services.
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
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminAffiliateTokenControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenResponse;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenService;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenTargetService;
import org.mideto.ecommerce.admin.validator.AdminAffiliateTokenValidator;
import org.mideto.ecommerce.pagination.DefaultAffiliateTokenFilter;
import org.mideto.ecommerce.request.SaveAffiliateTokenRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.CreatedIdResponse;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Controller("/api/v1")
@Authenticated
@EzyFeature("affiliate_management")
@AllArgsConstructor
public class AdminApiAffiliateTokenController {

    private final AdminAffiliateTokenService affiliateTokenService;
    private final AdminAffiliateTokenTargetService affiliateTokenTargetService;
    private final AdminAffiliateTokenValidator affiliateTokenValidator;
    private final AdminAffiliateTokenControllerService affiliateTokenControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    /**
     * The nextPageToken and prevPageToken cursors, together with lastPage, select which page is
     * returned. The limit defaults to 30 when the parameter is absent.
     */
    @DoGet("/affiliate-tokens")
    public PaginationModel<AdminAffiliateTokenResponse> affiliateTokensGet(
        @RequestParam("shopId") Long shopId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The page size is checked before any query is built, so an out-of-range limit never
        // reaches the controller service.
        commonValidator.validatePageSize(limit);
        // The keyword passes through StringConverters.trimOrNull and becomes the filter's
        // affiliateToken field. The shopId may be null, since it is a boxed Long.
        return affiliateTokenControllerService.getAffiliateTokens(
            DefaultAffiliateTokenFilter.builder()
                .shopId(shopId)
                .affiliateToken(StringConverters.trimOrNull(keyword))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/affiliate-tokens/add")
    public CreatedIdResponse affiliateTokensAddPost(
        @AdminId long adminId,
        @RequestBody SaveAffiliateTokenRequest request
    ) {
        // Validation with the request alone is the add-path rule; update uses the overload that
        // also receives the token id.
        affiliateTokenValidator.validate(request);
        // The service is given the admin id, a fixed 0L and the converted model. The id it returns
        // is wrapped in CreatedIdResponse for the caller.
        long affiliateTokenId = affiliateTokenService.addAffiliateToken(
            adminId,
            0L,
            requestToModelConverter.toModel(request)
        );
        return new CreatedIdResponse(affiliateTokenId);
    }

    @DoPut("/affiliate-tokens/{id}")
    public ResponseEntity affiliateTokensIdPut(
        @PathVariable long affiliateTokenId,
        @RequestBody SaveAffiliateTokenRequest request
    ) {
        // Here the validator receives the token id together with the request, so its checks can
        // depend on the existing token.
        affiliateTokenValidator.validate(affiliateTokenId, request);
        affiliateTokenService.updateAffiliateToken(
            affiliateTokenId,
            requestToModelConverter.toModel(request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/affiliate-tokens/{id}")
    public ResponseEntity affiliateTokensIdDelete(
        @PathVariable long affiliateTokenId
    ) {
        // The id is checked first, so nothing is deleted when validation rejects it.
        affiliateTokenValidator.validateAffiliateTokenId(affiliateTokenId);
        // The token row is removed before its targets. The two deletions are separate service
        // calls, so a failure in the second one leaves the targets behind.
        affiliateTokenService.deleteAffiliateTokenById(affiliateTokenId);
        affiliateTokenTargetService.deleteAffiliateTokenTargetsByAffiliateTokenId(
            affiliateTokenId
        );
        return ResponseEntity.noContent();
    }
}
