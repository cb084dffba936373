/*
 * Maps one row of ecommerce_product_size_color_prices: the price, in one currency, of a product in
 * a given size, color and material, with discount data and timestamps. productSizeColorKey groups
 * rows by that combination.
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

@Entity
@Table(name = "ecommerce_product_size_color_prices")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ProductSizeColorPrice {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column(name = "product_id")
    private long productId;
    @Column(name = "size_id")
    private long sizeId;
    @Column(name = "color_id")
    private long colorId;
    @Column(name = "material_id")
    private long materialId;
    @Column(name = "currency_id")
    private long currencyId;
    /**
     * Original price, price and discount amount are stored as text, so callers must parse them
     * before doing arithmetic.
     */
    @Column(name = "original_price")
    private String originalPrice;
    private String price;
    @Column(name = "discount_percent")
    private BigDecimal discountPercent;
    @Column(name = "discount_amount")
    private String discountAmount;
    /**
     * Nothing in this class fills either timestamp; callers must set them.
     */
    @Column(name = "created_at")
    private LocalDateTime createdAt;
    @Column(name = "updated_at")
    private LocalDateTime updatedAt;

    /**
     * The currency id is left out of the key, so rows for the same combination in different
     * currencies give equal keys.
     */
    public ProductSizeColorKey productSizeColorKey() {
        return new ProductSizeColorKey(productId, sizeId, colorId, materialId);
    }
}
