/*
 * Stores one delivery shipment for an order: its identifiers and text codes, tracking id, source
 * warehouse, service code, payment type, COD amount, who pays the shipping fee, free-text notes
 * and status, and its timestamps. The database assigns the identity key on insert. The order,
 * parent and warehouse links are plain long columns, not mapped relations, so loading a row never
 * fetches related entities.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
@Table(name = "ecommerce_delivery_orders")
public class DeliveryOrder {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "order_id")
    private long orderId;

    @Column(name = "parent_id")
    private long parentId;

    @Column(name = "order_code")
    private String orderCode;

    @Column(name = "order_id_text_8")
    private String orderIdText8;

    @Column(name = "order_id_text_12")
    private String orderIdText12;

    @Column(name = "tracking_id")
    private String trackingId;

    @Column(name = "from_warehouse_id")
    private long fromWarehouseId;

    @Column(name = "delivery_service_code")
    private String deliveryServiceCode;

    /**
     * This is a plain String column with no enum mapping, so nothing here checks the stored value
     * against DeliveryOrderType.
     */
    @Column(name = "delivery_order_type")
    private String type;

    @Column(name = "cod_amount")
    private String codAmount;

    /**
     * The value is stored as the constant's name, so renaming a ShippingFeePayer constant leaves
     * existing rows unreadable.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "shipping_fee_payer")
    private ShippingFeePayer shippingFeePayer;

    private String notes;
    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;

    @Column(name = "delivered_at")
    private LocalDateTime deliveredAt;
}
