/*
 * Maps ecommerce_user_order_statuses to a JPA entity keyed by userId, holding an order status
 * string with the first and last order ids, order history ids and timestamps.
 */
package org.mideto.ecommerce.entity;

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
@AllArgsConstructor
@NoArgsConstructor
@Entity
@IdClass(UserOrderStatusId.class)
@Table(name = "ecommerce_user_order_statuses")
public class UserOrderStatus {

    @Id
    @Column(name = "user_id")
    private long userId;

    @Column(name = "order_status")
    private String orderStatus;

    /**
     * Primitive longs cannot be null, so an unset first or last id reads as 0.
     */
    @Column(name = "first_order_id")
    private long firstOrderId;

    @Column(name = "last_order_id")
    private long lastOrderId;

    @Column(name = "first_order_history_id")
    private long firstOrderHistoryId;

    @Column(name = "last_order_history_id")
    private long lastOrderHistoryId;

    @Column(name = "first_created_at")
    private LocalDateTime firstCreatedAt;

    @Column(name = "last_updated_at")
    private LocalDateTime lastUpdatedAt;
}
