/*
 * Maps the single voucher target sort order, ID_DESC, to its parameter class and builds that
 * parameter from a voucher target model's id. Both overridden methods key their entries by the
 * constant's name, so a new sort order must be added to both maps to be handled consistently.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class VoucherTargetPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, VoucherTargetModel> {

    public VoucherTargetPaginationParameterConverter(PaginationParameterConverter parent) {
        super(parent);
    }

    @Override
    protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
        map.put(
                VoucherTargetPaginationSortOrder.ID_DESC.toString(),
            IdDescVoucherTargetPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<VoucherTargetModel, Object>> extractors
    ) {
        extractors.put(
                VoucherTargetPaginationSortOrder.ID_DESC.toString(),
            model -> new IdDescVoucherTargetPaginationParameter(
                model.getId()
            )
        );
    }
}
