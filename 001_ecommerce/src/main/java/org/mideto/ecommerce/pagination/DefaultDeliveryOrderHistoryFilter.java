/*
 * Builds the WHERE fragment for delivery-order history rows: an exact deliveryOrderId test and/or
 * an exact status test on alias e, each added only when its field is non-null. Lombok's @Builder
 * provides construction.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;

import lombok.Builder;

@Builder
public class DefaultDeliveryOrderHistoryFilter implements DeliveryOrderHistoryFilter {
    public final Long deliveryOrderId;
    public final String status;

    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (deliveryOrderId != null) {
            answer.and("e.deliveryOrderId = :deliveryOrderId");
        }
        if (status != null) {
            answer.and("e.status = :status");
        }
        return answer.build();
    }
}
