/*
 * JPA entity for table ecommerce_shop_warehouse_products, linking a warehouse to a product by id.
 * It records the admin or user who added the product and how much of it remains. Lombok supplies
 * the accessors and constructors, and the database assigns the id on insert.
 */
package org.mideto.ecommerce.entity;

import java.math.BigInteger;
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
@NoArgsConstructor
@AllArgsConstructor
@ToString

@Entity
@Table(name = "ecommerce_shop_warehouse_products")
public class ShopWarehouseProduct {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "warehouse_id")
    private long warehouseId;

    @Column(name = "product_id")
    private long productId;

    @Column(name = "added_by_admin_id")
    private long addedByAdminId;

    @Column(name = "added_by_user_id")
    private long addedByUserId;

    /**
     * BigInteger is arbitrary precision, so the count can exceed the range of long.
     */
    @Column(name = "remaining_amount")
    private BigInteger remainingAmount;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
