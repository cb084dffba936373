/*
 * Maps one row of ecommerce_payment_histories, which records a payment by a typed user against an
 * order in a given currency, together with the amount paid and the remaining balance.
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
@Table(name = "ecommerce_payment_histories")
public class PaymentHistory {

    /**
     * With IDENTITY, the database assigns the id on insert, so a new instance keeps 0 until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column(name = "user_type")
    private String userType;
    @Column(name = "user_id")
    private long userId;
    @Column(name = "currency_id")
    private long currencyId;
    @Column(name = "order_id")
    private long orderId;
    /**
     * Money values are text, so parse them before comparing or adding.
     */
    @Column(name = "pay_amount")
    private String payAmount;
    @Column(name = "remaining_balance")
    private String remainingBalance;
    private String notes;
    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
