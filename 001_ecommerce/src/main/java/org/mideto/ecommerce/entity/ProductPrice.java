/*
 * JPA entity holding a product's price in one currency: original price, current price, discount
 * percent and discount amount.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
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

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_PRODUCT_PRICE)
public class ProductPrice {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * The product and currency ids are separate columns, and nothing here makes the pair unique.
     */
    @Column(name = "product_id")
    private long productId;

    @Column(name = "currency_id")
    private long currencyId;

    /**
     * Prices are text while the discount percent is BigDecimal; nothing links them, so an original
     * of "100" with 10% need not store a price of "90".
     */
    @Column(name = "original_price")
    private String originalPrice;

    private String price;

    @Column(name = "discount_percent")
    private BigDecimal discountPercent;

    @Column(name = "discount_amount")
    private String discountAmount;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
