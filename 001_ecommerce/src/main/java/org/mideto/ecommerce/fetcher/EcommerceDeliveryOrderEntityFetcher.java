/*
 * Adapts delivery orders to the platform's common entity model so that they can be listed and
 * linked generically. A single lookup falls back to a default entity of this fetcher's type when
 * no order is found. Batch lookups convert each order the service returns with the same mapper.
 */
package org.mideto.ecommerce.fetcher;

import com.tvd12.ezyfox.io.EzyMaps;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Map;

import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.service.DeliveryOrderService;
import org.mideto.ezyplatform.fetcher.CommonEntityFetcher;
import org.mideto.ezyplatform.model.CommonEntityModel;

@AllArgsConstructor
public class EcommerceDeliveryOrderEntityFetcher
    implements CommonEntityFetcher {
    private final DeliveryOrderService deliveryOrderService;

    @Override
    public CommonEntityModel getEntityById(long entityId) {
        DeliveryOrderModel model = deliveryOrderService
            .getDeliveryOrderById(entityId);
        return model != null
            ? toCommonEntityModel(model)
            : CommonEntityModel.defaultEntity(
                entityId,
                getEntityType()
            );
    }

    @Override
    public Map<Long, CommonEntityModel> getEntityMapByIds(
        Collection<Long> entityIds
    ) {
        // Only entries present in the service's map are converted; no default entities are added
        // for ids it leaves out.
        return EzyMaps.newHashMapNewValues(
            deliveryOrderService.getDeliveryOrderMapByIds(entityIds),
            this::toCommonEntityModel
        );
    }

    private CommonEntityModel toCommonEntityModel(
        DeliveryOrderModel model
    ) {
        // Every delivery order gets the fixed name "delivery_order" and a URL built from its id;
        // for example, id 7 gives /ecommerce/delivery-orders/7.
        return CommonEntityModel.builder()
            .id(model.getId())
            .name("delivery_order")
            .url(
                "/ecommerce/delivery-orders/"
                    + model.getId()
            )
            .build();
    }

    @Override
    public String getEntityType() {
        return "ecommerce_delivery_orders";
    }
}
