/*
 * Connects the delivery order sort orders to the pagination converter base. Each sort order name
 * is mapped to its parameter class and to a function that reads the cursor values from a
 * DeliveryOrderModel. Keys come from the enum's toString(), so any new sort order needs an entry
 * in both methods.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

import static org.mideto.ecommerce.pagination.DeliveryOrderPaginationSortOrder.ID_DESC;
import static org.mideto.ecommerce.pagination.DeliveryOrderPaginationSortOrder.UPDATED_AT_DESC_ID_DESC;

public class DeliveryOrderPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, DeliveryOrderModel> {

    public DeliveryOrderPaginationParameterConverter(PaginationParameterConverter converter) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
        map.put(ID_DESC.toString(), IdDescDeliveryOrderPaginationParameter.class);
        map.put(UPDATED_AT_DESC_ID_DESC.toString(), UpdatedAtDescIdDescDeliveryOrderPaginationParameter.class);
    }

    @Override
    protected void addPaginationParameterExtractors(Map<String, Function<DeliveryOrderModel, Object>> map) {
        map.put(
            ID_DESC.toString(),
            model -> new IdDescDeliveryOrderPaginationParameter(model.getId())
        );
        // The composite order takes both the updated time and the id from the model. The id
        // separates orders that share the same update time.
        map.put(
            UPDATED_AT_DESC_ID_DESC.toString(),
            model -> new UpdatedAtDescIdDescDeliveryOrderPaginationParameter(
                model.getUpdatedAtLocalDateTime(),
                model.getId()
            )
        );
    }
}
