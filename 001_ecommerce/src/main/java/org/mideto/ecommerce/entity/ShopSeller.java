/*
 * Maps ecommerce_shop_sellers, linking a user id to a shop id with a commission percentage and
 * creation and update times; the pair of ids forms the key through ShopSellerId.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
import java.time.LocalDateTime;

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
@NoArgsConstructor
@AllArgsConstructor
@Entity
@IdClass(ShopSellerId.class)
@Table(name = "ecommerce_shop_sellers")
public class ShopSeller {

    @Id
    @Column(name = "shop_id")
    private long shopId;

    @Id
    @Column(name = "user_id")
    private long userId;

    /**
     * BigDecimal keeps the percentage exact, and this class applies no range check, so any value
     * is stored as given.
     */
    @Column(name = "commission_percent")
    private BigDecimal commissionPercent;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;

}
