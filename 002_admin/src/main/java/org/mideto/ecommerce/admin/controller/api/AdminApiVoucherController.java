/*
 * Serves the admin API for vouchers: a paged listing filtered by shop and code, a keyword
 * suggestion list, and add, update and delete. Each write runs an AdminVoucherValidator check
 * before the service call. Delete also removes the voucher's targets, so no targets stay behind
 * for a deleted voucher.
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
import org.mideto.ecommerce.admin.controller.service.AdminVoucherControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.response.AdminVoucherResponse;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.admin.service.AdminVoucherTargetService;
import org.mideto.ecommerce.admin.validator.AdminVoucherValidator;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.pagination.DefaultVoucherFilter;
import org.mideto.ecommerce.request.SaveVoucherRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.CreatedIdResponse;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("voucher_management")
@AllArgsConstructor
public class AdminApiVoucherController {
    private final AdminVoucherService voucherService;
    private final AdminVoucherTargetService voucherTargetService;
    private final AdminVoucherValidator voucherValidator;
    private final AdminVoucherControllerService voucherControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @DoGet("/vouchers")
    public PaginationModel<AdminVoucherResponse> vouchersGet(
        @RequestParam("shopId") Long shopId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The limit is checked before the filter is built or any query runs.
        commonValidator.validatePageSize(limit);

        // The keyword filters by voucher code after passing through StringConverters.trimOrNull. A
        // missing shopId leaves the shop part of the filter null.
        return voucherControllerService.getVouchers(
            DefaultVoucherFilter.builder()
                .shopId(shopId)
                .code(StringConverters.trimOrNull(keyword))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * One handler answers both /vouchers/search and /vouchers/suggest. It returns a plain list
     * capped at limit, which defaults to 12 and is checked by the same page-size rule as the paged
     * listing.
     */
    @DoGet(value = "/vouchers/search", otherUris = "/vouchers/suggest")
    public List<VoucherModel> vouchersSuggestGet(
        @RequestParam("keyword") String keyword,
        @RequestParam(value = "limit", defaultValue = "12") int limit
    ) {
        commonValidator.validatePageSize(limit);
        return voucherService.getVouchersByLikeKeyword(keyword, limit);
    }

    @DoPost("/vouchers/add")
    public CreatedIdResponse vouchersAddPost(
        @RequestBody SaveVoucherRequest request
    ) {
        // Validation comes first, so an invalid body never reaches the converter or addVoucher.
        // The id that addVoucher returns is sent back to the caller.
        voucherValidator.validate(request);
        long voucherId = voucherService.addVoucher(
            requestToModelConverter.toModel(request)
        );
        return new CreatedIdResponse(voucherId);
    }

    @DoPut("/vouchers/{id}")
    public ResponseEntity vouchersIdPut(
        @PathVariable long voucherId,
        @RequestBody SaveVoucherRequest request
    ) {
        // The update validator also receives the voucher id, so it can check the body against the
        // voucher being changed.
        voucherValidator.validate(voucherId, request);
        voucherService.updateVoucher(
            voucherId,
            requestToModelConverter.toModel(request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/vouchers/{id}")
    public ResponseEntity vouchersIdDelete(@PathVariable long voucherId) {
        // The id is validated before any delete. The voucher is then deleted first and its targets
        // second, both within this one request.
        voucherValidator.validateVoucherId(voucherId);
        voucherService.deleteVoucherById(voucherId);
        voucherTargetService.deleteVoucherTargetsByVoucherId(voucherId);
        return ResponseEntity.noContent();
    }
}
