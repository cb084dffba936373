/*
 * Registers the two delivery order history sort orders with the shared pagination converter base.
 * One map ties each sort order name to its parameter class, and the other ties it to a function
 * that builds a cursor parameter from a model. Both maps are keyed by the same enum toString()
 * values.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.DeliveryOrderHistoryModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

import static org.mideto.ecommerce.pagination.DeliveryOrderHistoryPaginationSortOrder.ID_ASC;
import static org.mideto.ecommerce.pagination.DeliveryOrderHistoryPaginationSortOrder.ID_DESC;

public class DeliveryOrderHistoryPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, DeliveryOrderHistoryModel> {

    public DeliveryOrderHistoryPaginationParameterConverter(PaginationParameterConverter converter) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
        map.put(ID_ASC.toString(), IdAscDeliveryOrderHistoryPaginationParameter.class);
        map.put(ID_DESC.toString(), IdDescDeliveryOrderHistoryPaginationParameter.class);
    }

    @Override
    protected void addPaginationParameterExtractors(Map<String, Function<DeliveryOrderHistoryModel, Object>> map) {
        // For either direction the cursor holds only the model's id; a model with id 42 yields a
        // parameter holding 42.
        map.put(
            ID_ASC.toString(),
            (DeliveryOrderHistoryModel model) -> new IdAscDeliveryOrderHistoryPaginationParameter(
                model.getId()
            )
        );
        map.put(
            ID_DESC.toString(),
            (DeliveryOrderHistoryModel model) -> new IdDescDeliveryOrderHistoryPaginationParameter(
                model.getId()
            )
        );
    }

}
