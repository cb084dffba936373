// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.PaginationModelFetchers, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

import com.tvd12.ezyfox.io.EzyStrings;

import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.service.CommonPaginationService;

public final class PaginationModelFetchers {

    private PaginationModelFetchers() {}

    public static <M, F extends CommonStorageFilter, P extends CommonPaginationParameter>
        PaginationModel<M> getPaginationModel(
        CommonPaginationService<M, F, P, ?, ?> paginationService,
        F filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return fetchPaginationModel(
            paginationService,
            filter,
            null,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @SuppressWarnings("unchecked")
    public static <S, M, F extends CommonStorageFilter, P extends CommonPaginationParameter>
        PaginationModel<M> getPaginationModelBySortOrder(
        CommonPaginationService<M, F, P, ?, ?> paginationService,
        ComplexPaginationParameterConverter<S, M> paginationParameterConverter,
        F filter,
        S sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return fetchPaginationModel(
            paginationService,
            filter,
            (P) paginationParameterConverter.newPaginationParameter(sortOrder),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    private static <M, F extends CommonStorageFilter, P extends CommonPaginationParameter>
        PaginationModel<M> fetchPaginationModel(
        CommonPaginationService<M, F, P, ?, ?> paginationService,
        F filter,
        P paginationParameter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        if (EzyStrings.isNotBlank(nextPageToken)) {
            return paginationService.getNextPage(filter, nextPageToken, limit);
        }
        if (EzyStrings.isNotBlank(prevPageToken)) {
            return paginationService.getPreviousPage(filter, prevPageToken, limit);
        }
        return lastPage
            ? paginationService.getLastPage(filter, paginationParameter, limit)
            : paginationService.getFirstPage(filter, paginationParameter, limit);
    }
}
