/*
 * Serves a paged list of voucher targets for admin use. It fetches plain voucher target models
 * through the shared pagination fetcher with the admin pagination service, then has the admin
 * decorator convert the page into responses.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminVoucherTargetModelDecorator;
import org.mideto.ecommerce.admin.response.AdminVoucherTargetResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationVoucherTargetService;
import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ecommerce.pagination.VoucherTargetFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminVoucherTargetControllerService {

    private final AdminPaginationVoucherTargetService paginationVoucherTargetService;
    private final AdminVoucherTargetModelDecorator voucherTargetModelDecorator;

    /**
     * filter, tokens, lastPage and limit are passed through as given; which page they pick is
     * decided by the fetcher and the pagination service.
     */
    public PaginationModel<AdminVoucherTargetResponse> getVoucherTargets(
        VoucherTargetFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // The page at this step still holds undecorated target models.
        PaginationModel<VoucherTargetModel> pagination = PaginationModelFetchers
            .getPaginationModel(
                paginationVoucherTargetService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // Converts each target model on the page into an admin voucher target response.
        return voucherTargetModelDecorator.decorate(pagination);
    }
}
