/*
 * JPA entity for one product line in an order, with the chosen color, size and material ids,
 * quantity, price, discount and tax percent.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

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

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_ORDER_PRODUCT)
public class OrderProduct {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "order_id")
    private long orderId;

    @Column(name = "product_id")
    private long productId;

    /**
     * The variant ids are primitive longs, so a variant never set in Java reads 0.
     */
    @Column(name = "product_color_id")
    private long productColorId;

    @Column(name = "product_size_id")
    private long productSizeId;

    @Column(name = "product_material_id")
    private long productMaterialId;

    /**
     * The amount is a BigInteger while price and discount amount are text, so a line total of
     * amount times price needs conversion: amount 3 with price "12.50" gives 37.50.
     */
    private BigInteger amount;

    private String price;

    @Column(name = "discount_amount")
    private String discountAmount;

    @Column(name = "discount_percent")
    private BigDecimal discountPercent;

    @Column(name = "tax_percent")
    private BigDecimal taxPercent;
}
