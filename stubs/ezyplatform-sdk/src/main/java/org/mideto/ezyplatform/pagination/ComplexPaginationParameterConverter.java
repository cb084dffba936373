// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Knows, per sort order, the pagination parameter class and how to take a parameter from a model;
 * a page token holds the sort order and the parameter's values.
 *
 * @param <S> the sort order type
 * @param <M> the model type of the pagination
 */
public abstract class ComplexPaginationParameterConverter<S, M> {

    protected final PaginationParameterConverter converter;
    protected final Map<String, Class<?>> paginationParameterTypes = new HashMap<>();
    protected final Map<String, Function<M, Object>> paginationParameterExtractors = new HashMap<>();

    private static final String SORT_ORDER = "sortOrder";
    private static final String VALUE = "value";

    public ComplexPaginationParameterConverter(PaginationParameterConverter converter) {
        this.converter = converter;
        this.mapPaginationParametersToTypes(paginationParameterTypes);
        this.addPaginationParameterExtractors(paginationParameterExtractors);
    }

    protected abstract void mapPaginationParametersToTypes(Map<String, Class<?>> map);

    protected abstract void addPaginationParameterExtractors(Map<String, Function<M, Object>> map);

    public Object newPaginationParameter(S sortOrder) {
        if (sortOrder == null) {
            return null;
        }
        Class<?> type = paginationParameterTypes.get(sortOrder.toString());
        if (type == null) {
            return null;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can not create pagination parameter: " + type, e);
        }
    }

    public String toPageToken(String sortOrder, M model) {
        Function<M, Object> extractor = paginationParameterExtractors.get(sortOrder);
        if (extractor == null) {
            throw new IllegalArgumentException("no pagination parameter extractor for: " + sortOrder);
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put(SORT_ORDER, sortOrder);
        token.put(VALUE, extractor.apply(model));
        return converter.serialize(token);
    }

    public Object fromPageToken(String pageToken) {
        Map<?, ?> token = converter.deserialize(pageToken, Map.class);
        Class<?> type = paginationParameterTypes.get(String.valueOf(token.get(SORT_ORDER)));
        if (type == null) {
            throw new HttpBadRequestException(
                Collections.singletonMap("pageToken", "invalid")
            );
        }
        return converter.convert(token.get(VALUE), type);
    }
}
