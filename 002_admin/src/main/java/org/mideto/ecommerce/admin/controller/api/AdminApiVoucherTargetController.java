/*
 * Serves the admin API for the targets of a voucher: a paged listing filtered by voucher and
 * keyword, a save endpoint and a delete by target id. On save, the validator both checks the
 * request and produces the SaveVoucherTargetModel that gets stored, so validation must run before
 * the service call. Access needs authentication and the shop_management feature.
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
import org.mideto.ecommerce.admin.controller.service.AdminVoucherTargetControllerService;
import org.mideto.ecommerce.admin.response.AdminVoucherTargetResponse;
import org.mideto.ecommerce.admin.service.AdminVoucherTargetService;
import org.mideto.ecommerce.admin.validator.AdminVoucherTargetValidator;
import org.mideto.ecommerce.model.SaveVoucherTargetModel;
import org.mideto.ecommerce.pagination.DefaultVoucherTargetFilter;
import org.mideto.ecommerce.request.SaveVoucherTargetRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminApiVoucherTargetController {
    private final AdminVoucherTargetService voucherTargetService;
    private final AdminVoucherTargetControllerService voucherTargetControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminVoucherTargetValidator voucherTargetValidator;

    @DoGet("/vouchers/{id}/targets")
    public PaginationModel<AdminVoucherTargetResponse> vouchersIdTargetsGet(
        @PathVariable long voucherId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The limit is validated before the filter is built, so an invalid page size never reaches
        // the query.
        commonValidator.validatePageSize(limit);

        // The filter holds the voucher id and the keyword after StringConverters.trimOrNull. The
        // paging tokens, lastPage and limit pass through unchanged.
        return voucherTargetControllerService.getVoucherTargets(
            DefaultVoucherTargetFilter.builder()
                .voucherId(voucherId)
                .keyword(StringConverters.trimOrNull(keyword))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/vouchers/{id}/targets/save")
    public ResponseEntity vouchersIdTargetsSavePost(
        @PathVariable long voucherId,
        @RequestBody SaveVoucherTargetRequest request
    ) {
        // The validator's result, not the raw request, is what gets saved, so any normalization
        // the validator applies reaches storage.
        SaveVoucherTargetModel validationResult =
            voucherTargetValidator.validate(voucherId, request);
        voucherTargetService.saveVoucherTarget(validationResult);
        return ResponseEntity.noContent();
    }

    @DoDelete("/voucher-targets/{id}")
    public ResponseEntity voucherTargetsIdDelete(
        @PathVariable long voucherVoucherTargetId
    ) {
        // Deletes one target by its own id. Unlike save, this endpoint calls no validator first.
        voucherTargetService.deleteVoucherTargetById(voucherVoucherTargetId);
        return ResponseEntity.noContent();
    }
}
