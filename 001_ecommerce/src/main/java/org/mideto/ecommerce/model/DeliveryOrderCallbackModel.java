/*
 * Carries a delivery order id and its status string as an immutable value, created through the
 * Lombok builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class DeliveryOrderCallbackModel {

    private final long deliveryOrderId;
    private final String status;

    @Builder
    DeliveryOrderCallbackModel(
        long deliveryOrderId,
        String status
    ) {
        this.deliveryOrderId = deliveryOrderId;
        this.status = status;
    }
}
