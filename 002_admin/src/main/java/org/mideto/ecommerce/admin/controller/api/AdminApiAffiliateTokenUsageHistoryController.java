/*
 * Serves one authenticated endpoint that pages through the usage history of a single affiliate
 * token, under /api/v1 and the shop_management feature. The handler checks the page size, then
 * builds a filter from the token id and an optional status. It hands that filter to the controller
 * service along with cursor page tokens and the limit. The controller service converts the results
 * into AdminAffiliateTokenUsageHistoryResponse entries inside a PaginationModel.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminAffiliateTokenUsageHistoryControllerService;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenUsageHistoryResponse;
import org.mideto.ecommerce.entity.AffiliateTokenUsageStatus;
import org.mideto.ecommerce.pagination.DefaultAffiliateTokenUsageHistoryFilter;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;

@Api
@Controller("/api/v1")
@Authenticated
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminApiAffiliateTokenUsageHistoryController {

    private final AdminAffiliateTokenUsageHistoryControllerService affiliateTokenUsageHistoryControllerService;
    private final AdminCommonValidator commonValidator;

    /**
     * The status query parameter is bound directly to the AffiliateTokenUsageStatus enum. The
     * limit defaults to 30 when it is omitted.
     */
    @DoGet("/affiliate-tokens/{id}/usage-histories")
    public PaginationModel<AdminAffiliateTokenUsageHistoryResponse> affiliateTokensIdUsageHistoriesGet(
        @PathVariable long affiliateTokenId,
        @RequestParam("status") AffiliateTokenUsageStatus status,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The page size is validated first, so an invalid limit is rejected before any history is
        // fetched.
        commonValidator.validatePageSize(limit);
        // The filter always carries the path token id. The status is passed unchanged and may be
        // null when the parameter is absent, and paging then follows nextPageToken, prevPageToken
        // and lastPage.
        return affiliateTokenUsageHistoryControllerService.getAffiliateTokenUsageHistories(
            DefaultAffiliateTokenUsageHistoryFilter.builder()
                .affiliateTokenId(affiliateTokenId)
                .status(status)
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }
}
