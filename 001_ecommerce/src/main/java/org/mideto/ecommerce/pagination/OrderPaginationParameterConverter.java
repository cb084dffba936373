/*
 * Registers the ID_DESC sort order for orders with the base converter. One map entry names the
 * parameter class for that key, and the other builds such a parameter from an OrderModel. Both
 * entries use the enum constant's toString() as the key.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class OrderPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, OrderModel> {
    public OrderPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> paginationParameterTypes
    ) {
        paginationParameterTypes.put(
            OrderPaginationSortOrder.ID_DESC.toString(),
            IdDescOrderPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<OrderModel, Object>> paginationParameterExtractors
    ) {
        // The parameter carries only the model's id, the one column that ID_DESC sorts on.
        paginationParameterExtractors.put(
            OrderPaginationSortOrder.ID_DESC.toString(),
            model -> new IdDescOrderPaginationParameter(
                model.getId()
            )
        );
    }
}
