/*
 * JPA entity recording one use of an affiliate token on an order by a user, with a quantity, a
 * discount amount and two usage counters. Tokens, orders and users are referenced only by id
 * values, with no JPA relations.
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

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_AFFILIATE_TOKEN_USAGE_HISTORY)
public class AffiliateTokenUsageHistory {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "affiliate_token_id")
    private long affiliateTokenId;

    @Column(name = "order_id")
    private long orderId;

    @Column(name = "user_id")
    private long userId;

    private long quantity;

    /**
     * The discount amount is kept as text, so any arithmetic on it first needs parsing, for
     * example into BigDecimal.
     */
    @Column(name = "discount_amount")
    private String discountAmount;

    /**
     * usedQuantity and userUsedQuantity are plain counters saved with the row; nothing here
     * updates them or checks them against quantity.
     */
    @Column(name = "used_quantity")
    private long usedQuantity;

    @Column(name = "user_used_quantity")
    private long userUsedQuantity;

    @Enumerated(EnumType.STRING)
    private AffiliateTokenUsageStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
