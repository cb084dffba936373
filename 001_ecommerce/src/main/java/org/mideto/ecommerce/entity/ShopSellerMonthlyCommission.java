/*
 * JPA entity holding a commission total for a shop and user id in one year, month and currency,
 * with Lombok-generated accessors and constructors.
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

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_SHOP_SELLER_MONTHLY_COMMISSION)
public class ShopSellerMonthlyCommission {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "user_id")
    private long userId;

    private int year;

    private int month;

    @Column(name = "currency_id")
    private long currencyId;

    /**
     * The total is kept as text, not a number, so any arithmetic on it needs parsing first.
     */
    @Column(name = "total_commission")
    private String totalCommission;

    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
