/*
 * Join row that links one delivery order to one order product by their id numbers. Nothing in this
 * mapping stops the same pair from being stored twice.
 */
package org.mideto.ecommerce.entity;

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
@Table(name = "ecommerce_delivery_order_products")
public class DeliveryOrderProduct {

    /**
     * Surrogate identity key generated by the database.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "delivery_order_id")
    private long deliveryOrderId;

    @Column(name = "order_product_id")
    private long orderProductId;
}
