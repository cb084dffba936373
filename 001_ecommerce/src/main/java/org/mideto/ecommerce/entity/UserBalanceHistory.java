/*
 * Maps rows of ecommerce_user_balance_histories to a JPA entity, one record per change to a user
 * balance, with Lombok generating accessors, toString and both constructors.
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
@Table(name = "ecommerce_user_balance_histories")
public class UserBalanceHistory {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "user_balance_id")
    private long userBalanceId;

    @Column(name = "change_amount")
    private String changeAmount;

    @Column(name = "remaining_balance")
    private String remainingBalance;
    private String notes;

    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
