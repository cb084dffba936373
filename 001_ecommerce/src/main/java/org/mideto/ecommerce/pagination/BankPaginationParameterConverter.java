/*
 * Registers the single bank sort order, id descending, with its parameter class and with a
 * function that builds that cursor from a bank model's id.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.BankModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class BankPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, BankModel> {

    public BankPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        // The key is the enum name, and the extractor map below must use the same one.
        answer.put(
            BankPaginationSortOrder.ID_DESC.toString(),
            IdDescBankPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<BankModel, Object>> extractors
    ) {
        // A bank with id 3 yields an id-descending parameter holding 3.
        extractors.put(
            BankPaginationSortOrder.ID_DESC.toString(),
            it -> new IdDescBankPaginationParameter(it.getId())
        );
    }
}
