/*
 * Lists affiliate token targets for the admin side, one filtered page at a time. The injected
 * pagination service and the shared PaginationModelFetchers helper select the page, and the
 * decorator maps that page of models to response objects. Holds no state beyond its two injected
 * collaborators and has no single-item lookup.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminAffiliateTokenTargetModelDecorator;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenTargetResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationAffiliateTokenTargetService;
import org.mideto.ecommerce.model.AffiliateTokenTargetModel;
import org.mideto.ecommerce.pagination.AffiliateTokenTargetFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminAffiliateTokenTargetControllerService {

    private final AdminPaginationAffiliateTokenTargetService paginationAffiliateTokenTargetService;
    private final AdminAffiliateTokenTargetModelDecorator affiliateTokenTargetModelDecorator;

    public PaginationModel<AdminAffiliateTokenTargetResponse> getAffiliateTokenTargets(
        AffiliateTokenTargetFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // Filter, page tokens, last-page flag and limit pass through unchanged; any checks on them
        // happen in the fetcher or service, not here.
        PaginationModel<AffiliateTokenTargetModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationAffiliateTokenTargetService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // Decorating the page keeps its paging data and swaps models for
        // AdminAffiliateTokenTargetResponse items.
        return affiliateTokenTargetModelDecorator.decorate(pagination);
    }
}
