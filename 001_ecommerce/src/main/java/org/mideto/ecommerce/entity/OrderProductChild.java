/*
 * Maps one row of the ecommerce_order_product_children table. Rows are keyed by the pair of order
 * product id and child product id through OrderProductChildId, and each row carries the chosen
 * color, size, amount and price for that child.
 */
package org.mideto.ecommerce.entity;

import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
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
@Table(name = "ecommerce_order_product_children")
@IdClass(OrderProductChildId.class)
public class OrderProductChild {

    @Id
    @Column(name = "order_product_id")
    private long orderProductId;
    @Id
    @Column(name = "child_product_id")
    private long childProductId;
    @Column(name = "product_color_id")
    private long productColorId;
    @Column(name = "product_size_id")
    private long productSizeId;
    private BigInteger amount;
    private String price;
}
