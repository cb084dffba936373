/*
 * JPA entity linking a customer to a seller within a shop, with a commission percent and link,
 * creation and update times. Its primary key is the triple of shop, seller and customer ids,
 * matched field by field by the class named in @IdClass.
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

@Entity
@Table(name = "ecommerce_shop_seller_customers")
@IdClass(ShopSellerCustomerId.class)
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ShopSellerCustomer {

  @Id
  @Column(name = "shop_id")
  private long shopId;

  @Id
  @Column(name = "seller_id")
  private long sellerId;

  @Id
  @Column(name = "customer_id")
  private long customerId;

  @Column(name = "commission_percent")
  private BigDecimal commissionPercent;

  @Column(name = "linked_at")
  private LocalDateTime linkedAt;

  @Column(name = "created_at")
  private LocalDateTime createdAt;

  @Column(name = "updated_at")
  private LocalDateTime updatedAt;

  /**
   * Copies the three current ids into a new key object for primary-key lookups, so later changes
   * to this entity do not alter it.
   */
  public ShopSellerCustomerId identifier() {
    return new ShopSellerCustomerId(shopId, sellerId, customerId);
  }
}
