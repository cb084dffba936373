/*
 * Records one history entry for a delivery order, giving the order, the warehouse, notes, a status
 * string and a creation time, built through Lombok's builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class DeliveryOrderHistoryModel {

    private long id;
    private long deliveryOrderId;
    private long warehouseId;
    private String notes;
    private String status;
    /**
     * Set to 0 when the builder omits it.
     */
    private long createdAt;

    @Builder
    DeliveryOrderHistoryModel(
        long id,
        long deliveryOrderId,
        long warehouseId,
        String notes,
        String status,
        long createdAt
    ) {
        this.id = id;
        this.deliveryOrderId = deliveryOrderId;
        this.warehouseId = warehouseId;
        this.notes = notes;
        this.status = status;
        this.createdAt = createdAt;
    }
}
