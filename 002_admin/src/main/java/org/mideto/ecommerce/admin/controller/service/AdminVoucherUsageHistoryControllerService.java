/*
 * Serves a paged list of voucher usage history entries for admin use. Plain history models are
 * fetched through the shared pagination fetcher with the admin pagination service, and the admin
 * decorator then converts that page into response objects.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminVoucherUsageHistoryModelDecorator;
import org.mideto.ecommerce.admin.response.AdminVoucherUsageHistoryResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationVoucherUsageHistoryService;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ecommerce.pagination.VoucherUsageHistoryFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminVoucherUsageHistoryControllerService {

    private final AdminPaginationVoucherUsageHistoryService paginationVoucherUsageHistoryService;
    private final AdminVoucherUsageHistoryModelDecorator voucherUsageHistoryModelDecorator;

    /**
     * filter, nextPageToken, prevPageToken, lastPage and limit are forwarded unchanged; the
     * fetcher and the admin pagination service decide which page of history they select.
     */
    public PaginationModel<AdminVoucherUsageHistoryResponse> getVoucherUsageHistories(
        VoucherUsageHistoryFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // The page holds raw usage history models here; no response fields are filled in yet.
        PaginationModel<VoucherUsageHistoryModel> pagination = PaginationModelFetchers
            .getPaginationModel(
                paginationVoucherUsageHistoryService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // Converts each history model on the page into an admin usage history response and returns
        // the page.
        return voucherUsageHistoryModelDecorator.decorate(pagination);
    }
}
