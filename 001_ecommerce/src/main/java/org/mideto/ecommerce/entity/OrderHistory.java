/*
 * JPA entity logging an order's status at a point in time, with free-form notes. It has a creation
 * time but no update timestamp.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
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
@Table(name = EcommerceTableNames.TABLE_NAME_ORDER_HISTORY)
public class OrderHistory {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * The order is referenced only by id, so history rows can outlive the order row.
     */
    @Column(name = "order_id")
    private long orderId;

    @Column(name = "order_status")
    private String orderStatus;

    // a deleted order's history keeps the order as JSON
    @Lob
    private String notes;

    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
