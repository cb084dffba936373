/*
 * Composite key pairing a user id with an order status; it is Serializable and compares and hashes
 * on both fields, as JPA requires of id classes.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class UserOrderStatusId implements Serializable {
    @Column(name = "user_id")
    private long userId;
    @Column(name = "order_status")
    private String orderStatus;
}
