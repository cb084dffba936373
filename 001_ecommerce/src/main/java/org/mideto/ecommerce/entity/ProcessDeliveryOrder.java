/*
 * JPA entity tracking delivery processing for an order, keyed by the order id, with a status and
 * timestamps.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_PROCESS_DELIVERY_ORDER)
public class ProcessDeliveryOrder {

    /**
     * The id is not generated: the order id must be set before saving, and there is at most one
     * row per order.
     */
    @Id
    @Column(name = "order_id")
    private long orderId;

    /**
     * Stored by enum constant name.
     */
    @Enumerated(EnumType.STRING)
    private ProcessDeliveryOrderStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
