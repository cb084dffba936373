/*
 * Maps the single voucher usage history sort order, ID_DESC, to its parameter class and builds
 * that parameter from a history model's id. The class registration and the extractor use the same
 * key, the constant's name "ID_DESC". Any sort order added to the enum must be registered in both
 * methods here.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class VoucherUsageHistoryPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, VoucherUsageHistoryModel> {

    public VoucherUsageHistoryPaginationParameterConverter(PaginationParameterConverter parent) {
        super(parent);
    }

    @Override
    protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
        map.put(
            VoucherUsageHistoryPaginationSortOrder.ID_DESC.toString(),
            IdDescVoucherUsageHistoryPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<VoucherUsageHistoryModel, Object>> extractors
    ) {
        extractors.put(
            VoucherUsageHistoryPaginationSortOrder.ID_DESC.toString(),
            model -> new IdDescVoucherUsageHistoryPaginationParameter(
                model.getId()
            )
        );
    }
}
