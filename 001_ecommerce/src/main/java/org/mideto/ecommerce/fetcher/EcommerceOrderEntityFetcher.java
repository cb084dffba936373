/*
 * Adapts orders to the platform's common entity model for generic listing and linking. A single
 * lookup returns a default entity for the id when no order is found. Batch lookups convert each
 * order the service returns through the same mapper.
 */
package org.mideto.ecommerce.fetcher;

import com.tvd12.ezyfox.io.EzyMaps;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Map;

import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.service.OrderService;
import org.mideto.ezyplatform.fetcher.CommonEntityFetcher;
import org.mideto.ezyplatform.model.CommonEntityModel;

@AllArgsConstructor
public class EcommerceOrderEntityFetcher
    implements CommonEntityFetcher {
    private final OrderService orderService;

    @Override
    public CommonEntityModel getEntityById(long entityId) {
        OrderModel model = orderService.getOrderById(entityId);
        return model != null
            ? toCommonEntityModel(model)
            : CommonEntityModel.defaultEntity(
                entityId,
                "ecommerce_order"
            );
    }

    @Override
    public Map<Long, CommonEntityModel> getEntityMapByIds(
        Collection<Long> entityIds
    ) {
        // Only orders present in the service's map appear in the result; no default entities are
        // added for missing ids.
        return EzyMaps.newHashMapNewValues(
            orderService.getOrderMapByIds(entityIds),
            this::toCommonEntityModel
        );
    }

    private CommonEntityModel toCommonEntityModel(OrderModel model) {
        // The name is the fixed "ecommerce_order" and the URL ends in the id; for example, id 12
        // gives /ecommerce/orders/12.
        return CommonEntityModel.builder()
            .id(model.getId())
            .name("ecommerce_order")
            .url(
                "/ecommerce/orders/"
                    + model.getId()
            )
            .build();
    }

    @Override
    public String getEntityType() {
        return "ecommerce_orders";
    }
}
