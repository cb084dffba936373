/*
 * Returns pages of product tags straight from the pagination service through
 * PaginationModelFetchers. There is no decoration step, so callers receive ProductTagModel values
 * rather than response objects.
 */
package org.mideto.ecommerce.controller.service;

import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.pagination.ProductTagFilter;
import org.mideto.ecommerce.service.PaginationProductTagService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

public class ProductTagControllerService {

    private final PaginationProductTagService paginationProductTagService;

    public ProductTagControllerService(
        PaginationProductTagService paginationProductTagService
    ) {
        this.paginationProductTagService = paginationProductTagService;
    }

    /**
     * The filter, both page tokens, lastPage and limit pass through to the fetcher unchanged.
     */
    public PaginationModel<ProductTagModel> getTags(
        ProductTagFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return PaginationModelFetchers.getPaginationModel(
            paginationProductTagService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }
}
