// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.CommonPaginationService, written from the plug-in's callers.
package org.mideto.ezyplatform.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.CommonPaginationParameter;
import org.mideto.ezyplatform.pagination.CommonStorageFilter;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

/**
 * Keyset pagination over a {@link CommonPaginationRepository}: each page carries page tokens made
 * from its first and last items, from which the previous and next pages start.
 */
public abstract class CommonPaginationService<
    M,
    F extends CommonStorageFilter,
    P extends CommonPaginationParameter,
    I,
    E> {

    protected final CommonPaginationRepository<F, P, I, E> repository;
    protected final ComplexPaginationParameterConverter<?, M> paginationParameterConverter;

    public CommonPaginationService(
        CommonPaginationRepository<F, P, I, E> repository,
        ComplexPaginationParameterConverter<?, M> paginationParameterConverter
    ) {
        this.repository = repository;
        this.paginationParameterConverter = paginationParameterConverter;
    }

    public PaginationModel<M> getFirstPage(F filter, P paginationParameter, int limit) {
        P parameter = paginationParameter != null
            ? paginationParameter
            : defaultPaginationParameter();
        List<E> entities = repository.findElements(filter, parameter, true, limit + 1);
        boolean hasNext = entities.size() > limit;
        return toPagination(filter, parameter, entities, limit, false, hasNext, false);
    }

    public PaginationModel<M> getNextPage(F filter, String nextPageToken, int limit) {
        P parameter = fromPageToken(nextPageToken);
        List<E> entities = repository.findElements(filter, parameter, true, limit + 1);
        boolean hasNext = entities.size() > limit;
        return toPagination(filter, parameter, entities, limit, true, hasNext, false);
    }

    public PaginationModel<M> getPreviousPage(F filter, String prevPageToken, int limit) {
        P parameter = fromPageToken(prevPageToken);
        List<E> entities = repository.findElements(filter, parameter, false, limit + 1);
        boolean hasPrevious = entities.size() > limit;
        return toPagination(filter, parameter, entities, limit, hasPrevious, true, true);
    }

    public PaginationModel<M> getLastPage(F filter, P paginationParameter, int limit) {
        P parameter = paginationParameter != null
            ? paginationParameter
            : defaultPaginationParameter();
        List<E> entities = repository.findElements(filter, parameter, false, limit + 1);
        boolean hasPrevious = entities.size() > limit;
        return toPagination(filter, parameter, entities, limit, hasPrevious, false, true);
    }

    @SuppressWarnings("unchecked")
    private P fromPageToken(String pageToken) {
        return (P) paginationParameterConverter.fromPageToken(pageToken);
    }

    private PaginationModel<M> toPagination(
        F filter,
        P parameter,
        List<E> entities,
        int limit,
        boolean hasPrevious,
        boolean hasNext,
        boolean reversed
    ) {
        List<E> pageEntities = new ArrayList<>(
            entities.subList(0, Math.min(limit, entities.size()))
        );
        if (reversed) {
            Collections.reverse(pageEntities);
        }
        List<M> items = new ArrayList<>();
        for (E entity : pageEntities) {
            items.add(convertEntity(entity));
        }
        String sortOrder = parameter.sortOrder();
        String prevPageToken = hasPrevious && !items.isEmpty()
            ? paginationParameterConverter.toPageToken(sortOrder, items.get(0))
            : null;
        String nextPageToken = hasNext && !items.isEmpty()
            ? paginationParameterConverter.toPageToken(sortOrder, items.get(items.size() - 1))
            : null;
        return new PaginationModel<>(
            items,
            new PaginationModel.PageToken(prevPageToken, nextPageToken),
            new PaginationModel.Continuation(
                prevPageToken != null,
                nextPageToken != null
            ),
            items.size(),
            repository.countElements(filter)
        );
    }

    protected abstract M convertEntity(E entity);

    protected abstract P defaultPaginationParameter();
}
