/*
 * Maps the single voucher sort order, ID_DESC, to its parameter class and builds that parameter
 * from a voucher model's id. The class map and the extractor map share the key "ID_DESC", the
 * constant's name. A new sort order therefore needs an entry in both methods.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class VoucherPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, VoucherModel> {

    public VoucherPaginationParameterConverter(PaginationParameterConverter parent) {
        super(parent);
    }

    @Override
    protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
        map.put(
            VoucherPaginationSortOrder.ID_DESC.toString(),
            IdDescVoucherPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<VoucherModel, Object>> extractors
    ) {
        extractors.put(
            VoucherPaginationSortOrder.ID_DESC.toString(),
            model -> new IdDescVoucherPaginationParameter(
                model.getId()
            )
        );
    }
}
