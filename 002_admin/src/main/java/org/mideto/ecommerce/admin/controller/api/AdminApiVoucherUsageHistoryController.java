/*
 * Serves the admin JSON endpoint that lists usage histories of one voucher a page at a time. The
 * method checks the page size, builds a filter from the voucher id and the optional status, and
 * hands the filter and the paging cursors to the controller service, whose pagination result is
 * returned as is.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.controller.service.AdminVoucherUsageHistoryControllerService;
import org.mideto.ecommerce.admin.response.AdminVoucherUsageHistoryResponse;
import org.mideto.ecommerce.entity.VoucherUsageStatus;
import org.mideto.ecommerce.pagination.DefaultVoucherUsageHistoryFilter;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;

/**
 * Callers must be authenticated, and the "/api/v1" prefix makes the full route
 * "/api/v1/vouchers/{id}/usage-histories".
 */
@Api
@Authenticated
@Controller("/api/v1")
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@EzyFeature("shop_management")
public class AdminApiVoucherUsageHistoryController {

    private final AdminVoucherUsageHistoryControllerService voucherUsageHistoryControllerService;
    private final AdminCommonValidator commonValidator;

    @DoGet("/vouchers/{id}/usage-histories")
    public PaginationModel<AdminVoucherUsageHistoryResponse> vouchersIdUsageHistoriesGet(
        @PathVariable long voucherId,
        @RequestParam("status") VoucherUsageStatus status,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(
            value = "limit",
            defaultValue = "30"
        ) int limit
    ) {
        // The limit is checked before any query is built, so a rejected size never reaches the
        // service; when the client omits it, the limit is 30.
        commonValidator.validatePageSize(limit);
        // Only the voucher id and the status go into the filter, while the next and previous
        // tokens and the lastPage flag pass through untouched for the service to choose the page.
        return voucherUsageHistoryControllerService.getVoucherUsageHistories(
            DefaultVoucherUsageHistoryFilter.builder()
                .voucherId(voucherId)
                .status(status)
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }
}
