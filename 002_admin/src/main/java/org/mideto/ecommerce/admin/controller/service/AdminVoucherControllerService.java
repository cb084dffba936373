/*
 * Serves a single voucher with its details, and a paged list of vouchers, for admin use. The
 * single lookup loads one voucher model and fails with an HTTP not-found error when none exists.
 * The list runs the shared pagination fetcher over the admin pagination service. Each result goes
 * through the same decorator, which has one overload for a single voucher and another for a page.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collections;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminVoucherModelDecorator;
import org.mideto.ecommerce.admin.response.AdminVoucherDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminVoucherResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationVoucherService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.pagination.VoucherFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminVoucherControllerService {

    private final AdminVoucherService voucherService;
    private final AdminPaginationVoucherService paginationVoucherService;
    private final AdminVoucherModelDecorator voucherModelDecorator;

    /**
     * Loads the voucher by id and decorates it into a details response.
     */
    public AdminVoucherDetailsResponse getVoucherById(long voucherId) {
        VoucherModel voucher = voucherService.getVoucherById(voucherId);
        // A missing voucher stops here with an HTTP not-found error whose body maps "voucher" to
        // "notFound", so the decorator never receives null.
        if (voucher == null) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "voucher",
                "notFound"
            ));
        }
        return voucherModelDecorator.decorate(voucher);
    }

    /**
     * filter, tokens, lastPage and limit are forwarded unchanged; the fetcher and the admin
     * pagination service decide which page they select.
     */
    public PaginationModel<AdminVoucherResponse> getVouchers(
        VoucherFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<VoucherModel> pagination = PaginationModelFetchers
            .getPaginationModel(
                paginationVoucherService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // This decorate overload takes the page and returns list-level voucher responses, not the
        // details response used for a single voucher.
        return voucherModelDecorator.decorate(pagination);
    }
}
