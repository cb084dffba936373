/*
 * Lists affiliate token usage history records for the admin side, one filtered page at a time.
 * PaginationModelFetchers selects the page through the injected pagination service, and the
 * injected decorator converts each page of models into response objects. Holds no state other than
 * these two collaborators and offers no single-record lookup.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminAffiliateTokenUsageHistoryModelDecorator;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenUsageHistoryResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationAffiliateTokenUsageHistoryService;
import org.mideto.ecommerce.model.AffiliateTokenUsageHistoryModel;
import org.mideto.ecommerce.pagination.AffiliateTokenUsageHistoryFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminAffiliateTokenUsageHistoryControllerService {

    private final AdminPaginationAffiliateTokenUsageHistoryService paginationAffiliateTokenUsageHistoryService;
    private final AdminAffiliateTokenUsageHistoryModelDecorator affiliateTokenUsageHistoryModelDecorator;

    public PaginationModel<AdminAffiliateTokenUsageHistoryResponse> getAffiliateTokenUsageHistories(
        AffiliateTokenUsageHistoryFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // All paging arguments are forwarded as received, so this method adds no default for the
        // limit and no check that only one page token is set.
        PaginationModel<AffiliateTokenUsageHistoryModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationAffiliateTokenUsageHistoryService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // Returns the same page shape with AdminAffiliateTokenUsageHistoryResponse items produced
        // by the decorator.
        return affiliateTokenUsageHistoryModelDecorator.decorate(pagination);
    }
}
