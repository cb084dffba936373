/*
 * Read-only delivery order record, filled through the Lombok builder and read through the
 * generated getters. It holds order identifiers, tracking id, warehouse, cash-on-delivery amount,
 * fee payer, status and timestamps.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShippingFeePayer;

@Getter
@Builder
public class DeliveryOrderModel {
    private long id;
    private long orderId;
    private long parentId;
    private String orderCode;
    private String orderIdText8;
    private String orderIdText12;
    private String trackingId;
    private long fromWarehouseId;
    private String deliveryServiceCode;
    private String type;
    private BigDecimal codAmount;
    private ShippingFeePayer shippingFeePayer;
    private String notes;
    private String status;
    private long createdAt;
    private long updatedAt;
    private LocalDateTime updatedAtLocalDateTime;
    private long deliveredAt;

    /**
     * Replaces the Lombok getter so that callers get "UNKNOWN" rather than null when the builder
     * never set a service code.
     */
    public String getDeliveryServiceCode() {
        return deliveryServiceCode != null
            ? deliveryServiceCode
            : "UNKNOWN";
    }
}
