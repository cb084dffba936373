/*
 * Pairs each affiliate-token-target sort order with its parameter class and with the function that
 * builds a cursor from a target model. Both are keyed by the enum name, and the converter passed
 * in is handed unchanged to the superclass.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.AffiliateTokenTargetModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class AffiliateTokenTargetPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
    String,
    AffiliateTokenTargetModel
    > {

    public AffiliateTokenTargetPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    /**
     * Keys here must match those in the extractor map, or a sort order would have a type but no
     * way to build its cursor.
     */
    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            AffiliateTokenTargetPaginationSortOrder.ID_ASC.toString(),
            IdAscAffiliateTokenTargetPaginationParameter.class
        );
        answer.put(
            AffiliateTokenTargetPaginationSortOrder.ID_DESC.toString(),
            IdDescAffiliateTokenTargetPaginationParameter.class
        );
    }

    /**
     * Only the model's id feeds the cursor, since both orders sort by id alone.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<AffiliateTokenTargetModel, Object>> extractors
    ) {
        extractors.put(
            AffiliateTokenTargetPaginationSortOrder.ID_ASC.toString(),
            it -> new IdAscAffiliateTokenTargetPaginationParameter(it.getId())
        );
        extractors.put(
            AffiliateTokenTargetPaginationSortOrder.ID_DESC.toString(),
            it -> new IdDescAffiliateTokenTargetPaginationParameter(it.getId())
        );
    }
}
