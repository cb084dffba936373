/*
 * Wires the two product bonus sort orders, ID_ASC and ID_DESC, into the base converter. Each key
 * maps to a parameter class and to an extractor that builds that class from a ProductBonusModel.
 * The keys are the enum constants' toString() values, and both maps carry the same two.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ProductBonusModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ProductBonusPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, ProductBonusModel> {
    public ProductBonusPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> paginationParameterTypes
    ) {
        paginationParameterTypes.put(
            ProductBonusPaginationSortOrder.ID_ASC.toString(),
            IdAscProductBonusPaginationParameter.class
        );
        paginationParameterTypes.put(
            ProductBonusPaginationSortOrder.ID_DESC.toString(),
            IdDescProductBonusPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<ProductBonusModel, Object>> paginationParameterExtractors
    ) {
        // Both directions read only model.getId(); the class chosen, not the value, decides
        // ascending or descending. For example, id 42 becomes IdAsc(42) or IdDesc(42).
        paginationParameterExtractors.put(
            ProductBonusPaginationSortOrder.ID_ASC.toString(),
            model -> new IdAscProductBonusPaginationParameter(
                model.getId()
            )
        );
        paginationParameterExtractors.put(
            ProductBonusPaginationSortOrder.ID_DESC.toString(),
            model -> new IdDescProductBonusPaginationParameter(
                model.getId()
            )
        );
    }
}
