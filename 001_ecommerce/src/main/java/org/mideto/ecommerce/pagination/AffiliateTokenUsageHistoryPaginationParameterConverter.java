/*
 * Links the two id-based sort orders of affiliate-token usage history to their parameter classes
 * and to functions that turn a history model into a cursor. The enum names serve as string keys,
 * and both maps share them.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.AffiliateTokenUsageHistoryModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class AffiliateTokenUsageHistoryPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
    String,
    AffiliateTokenUsageHistoryModel
    > {

    public AffiliateTokenUsageHistoryPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    /**
     * Each key maps to the class a parameter of that order belongs to; a key present among the
     * extractors but missing here would leave the two maps out of step.
     */
    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            AffiliateTokenUsageHistoryPaginationSortOrder.ID_ASC.toString(),
            IdAscAffiliateTokenUsageHistoryPaginationParameter.class
        );
        answer.put(
            AffiliateTokenUsageHistoryPaginationSortOrder.ID_DESC.toString(),
            IdDescAffiliateTokenUsageHistoryPaginationParameter.class
        );
    }

    /**
     * For example, a history row with id 7 under ID_ASC becomes an id-ascending parameter holding
     * 7.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<AffiliateTokenUsageHistoryModel, Object>> extractors
    ) {
        extractors.put(
            AffiliateTokenUsageHistoryPaginationSortOrder.ID_ASC.toString(),
            it ->
                new IdAscAffiliateTokenUsageHistoryPaginationParameter(
                    it.getId()
                )
        );
        extractors.put(
            AffiliateTokenUsageHistoryPaginationSortOrder.ID_DESC.toString(),
            it ->
                new IdDescAffiliateTokenUsageHistoryPaginationParameter(
                    it.getId()
                )
        );
    }
}
