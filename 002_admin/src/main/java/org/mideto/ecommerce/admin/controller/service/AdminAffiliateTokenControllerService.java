/*
 * Serves admin reads of affiliate tokens: one token by id, and pages of tokens matching a filter.
 * Each method fetches models from an injected service and hands them to the decorator, which turns
 * them into response objects. A lookup that finds nothing is reported as an HTTP not-found error
 * with the key "affiliateToken" and the value "notFound".
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collections;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminAffiliateTokenModelDecorator;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenResponse;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenService;
import org.mideto.ecommerce.admin.service.AdminPaginationAffiliateTokenService;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.pagination.AffiliateTokenFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminAffiliateTokenControllerService {

    private final AdminAffiliateTokenService affiliateTokenService;
    private final AdminPaginationAffiliateTokenService paginationAffiliateTokenService;
    private final AdminAffiliateTokenModelDecorator affiliateTokenModelDecorator;

    /**
     * Returns the decorated details of one token, so the decorator is only ever given a model that
     * is not null.
     */
    public AdminAffiliateTokenDetailsResponse getAffiliateTokenById(long affiliateTokenId) {
        AffiliateTokenModel affiliateToken = affiliateTokenService.getAffiliateTokenById(affiliateTokenId);
        // A missing token ends the request here as a not-found error instead of returning null to
        // the caller.
        if (affiliateToken == null) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "affiliateToken",
                "notFound"
            ));
        }
        return affiliateTokenModelDecorator.decorate(affiliateToken);
    }

    public PaginationModel<AdminAffiliateTokenResponse> getAffiliateTokens(
        AffiliateTokenFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // Page selection is left to PaginationModelFetchers, which gets the filter, both page
        // tokens, the last-page flag and the limit exactly as the caller sent them.
        PaginationModel<AffiliateTokenModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationAffiliateTokenService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // The whole page is decorated, so the result holds AdminAffiliateTokenResponse items in
        // place of the raw models.
        return affiliateTokenModelDecorator.decorate(pagination);
    }
}
