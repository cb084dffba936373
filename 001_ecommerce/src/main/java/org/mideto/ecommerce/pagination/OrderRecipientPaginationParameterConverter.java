/*
 * Tells the base converter which parameter class and which extractor belong to each order
 * recipient sort order. Two keys, ORDER_ID_DESC and CUSTOMER_CODE_ASC_ORDER_ID_ASC, are registered
 * in both maps. Each is keyed by the enum constant's toString(), so the two maps list the same
 * keys.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class OrderRecipientPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, OrderRecipientModel> {
    public OrderRecipientPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> paginationParameterTypes
    ) {
        // ORDER_ID_DESC uses IdDescOrderRecipientPaginationParameter, whose value the extractor
        // below takes from getOrderId().
        paginationParameterTypes.put(
            OrderRecipientPaginationSortOrder.ORDER_ID_DESC.toString(),
            IdDescOrderRecipientPaginationParameter.class
        );
        paginationParameterTypes.put(
            OrderRecipientPaginationSortOrder
                .CUSTOMER_CODE_ASC_ORDER_ID_ASC.toString(),
            CustomerCodeAscOrderIdAscOrderRecipientPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<OrderRecipientModel, Object>> paginationParameterExtractors
    ) {
        paginationParameterExtractors.put(
            OrderRecipientPaginationSortOrder.ORDER_ID_DESC.toString(),
            model -> new IdDescOrderRecipientPaginationParameter(
                model.getOrderId()
            )
        );
        // Customer code comes first and order id second, the same order as in the sort key name.
        // For example, a recipient with code "A1" and order 7 becomes the parameter (A1, 7).
        paginationParameterExtractors.put(
            OrderRecipientPaginationSortOrder
                .CUSTOMER_CODE_ASC_ORDER_ID_ASC.toString(),
            model -> new CustomerCodeAscOrderIdAscOrderRecipientPaginationParameter(
                model.getCustomerCode(),
                model.getOrderId()
            )
        );
    }
}
