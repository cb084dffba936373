/*
 * Builds paging cursors for user order status lists from a sort order name. The name is the
 * toString of a UserOrderStatusPaginationSortOrder constant, and it keys both the parameter class
 * map and the extractor map, so the two maps must use the same keys.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.UserOrderStatusModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class UserOrderStatusPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, UserOrderStatusModel> {

    public UserOrderStatusPaginationParameterConverter(PaginationParameterConverter parent) {
        super(parent);
    }

    /**
     * Each key is the constant's name, for example "LAST_UPDATED_AT_ASC_USER_ID_ASC", because the
     * enum does not override toString.
     */
    @Override
    protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
        map.put(
            UserOrderStatusPaginationSortOrder.LAST_UPDATED_AT_ASC_USER_ID_ASC.toString(),
            LastUpdatedAtAscUserIdAscUserOrderStatusPaginationParameter.class
        );
        map.put(
            UserOrderStatusPaginationSortOrder.LAST_UPDATED_AT_DESC_USER_ID_DESC.toString(),
            LastUpdatedAtDescUserIdDescUserOrderStatusPaginationParameter.class
        );
    }

    /**
     * Both extractors read the same two fields in the same order: last update time first, then
     * user id. Only the parameter class differs, and the class carries the ascending or descending
     * direction.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<UserOrderStatusModel, Object>> extractors
    ) {
        extractors.put(
            UserOrderStatusPaginationSortOrder.LAST_UPDATED_AT_ASC_USER_ID_ASC.toString(),
            model -> new LastUpdatedAtAscUserIdAscUserOrderStatusPaginationParameter(
                model.getLastUpdatedAtLocalDateTime(),
                model.getUserId()
            )
        );
        extractors.put(
            UserOrderStatusPaginationSortOrder.LAST_UPDATED_AT_DESC_USER_ID_DESC.toString(),
            model -> new LastUpdatedAtDescUserIdDescUserOrderStatusPaginationParameter(
                model.getLastUpdatedAtLocalDateTime(),
                model.getUserId()
            )
        );
    }
}
