/*
 * Records one status entry for a delivery order, with the warehouse involved, notes and the
 * creation time. Each row points to its delivery order only through the deliveryOrderId number,
 * with no mapped relation.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "ecommerce_delivery_order_histories")
public class DeliveryOrderHistory {

    /**
     * The database assigns this identity key on insert; it stays 0 until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "delivery_order_id")
    private long deliveryOrderId;

    @Column(name = "warehouse_id")
    private long warehouseId;

    private String notes;
    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
