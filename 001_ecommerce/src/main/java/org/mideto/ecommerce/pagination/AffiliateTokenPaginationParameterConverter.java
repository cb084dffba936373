/*
 * Tells the shared pagination converter which parameter class and which cursor-building function
 * belong to each affiliate-token sort order. Both are keyed by the enum's string name, so the two
 * maps must use the same keys.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class AffiliateTokenPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, AffiliateTokenModel> {

    public AffiliateTokenPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    /**
     * Registers the class for each sort-order key; adding an order to the enum needs an entry here
     * and another among the extractors.
     */
    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            AffiliateTokenPaginationSortOrder.ID_ASC.toString(),
            IdAscAffiliateTokenPaginationParameter.class
        );
        answer.put(
            AffiliateTokenPaginationSortOrder.ID_DESC.toString(),
            IdDescAffiliateTokenPaginationParameter.class
        );
    }

    /**
     * Builds a cursor from a model's id alone, so a model with id 42 under ID_DESC yields an
     * id-descending parameter holding 42.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<AffiliateTokenModel, Object>> extractors
    ) {
        extractors.put(
            AffiliateTokenPaginationSortOrder.ID_ASC.toString(),
            it -> new IdAscAffiliateTokenPaginationParameter(it.getId())
        );
        extractors.put(
            AffiliateTokenPaginationSortOrder.ID_DESC.toString(),
            it -> new IdDescAffiliateTokenPaginationParameter(it.getId())
        );
    }
}
