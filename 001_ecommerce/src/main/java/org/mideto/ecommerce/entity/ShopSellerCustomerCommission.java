/*
 * JPA entity holding a commission rule for one shop, seller and customer. Because source type is
 * part of the key, one customer can carry a separate rule per source. Besides the percent, it
 * stores a commission type, a calculation time type, a formula name and a start and end window.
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
@Table(name = "ecommerce_shop_seller_customer_commissions")
@IdClass(ShopSellerCustomerCommissionId.class)
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ShopSellerCustomerCommission {

  @Id
  @Column(name = "shop_id")
  private long shopId;

  @Id
  @Column(name = "seller_id")
  private long sellerId;

  @Id
  @Column(name = "customer_id")
  private long customerId;

  /**
   * This String is part of the primary key, so it must be set before the row is persisted, and it
   * must match the id class field by name and type.
   */
  @Id
  @Column(name = "from_source_type")
  private String fromSourceType;

  @Column(name = "commission_percent")
  private BigDecimal commissionPercent;

  @Column(name = "commission_type")
  private String commissionType;

  @Column(name = "calculation_time_type")
  private String calculationTimeType;

  @Column(name = "formula_name")
  private String formulaName;

  @Column(name = "start_at")
  private LocalDateTime startAt;

  @Column(name = "end_at")
  private LocalDateTime endAt;

  @Column(name = "created_at")
  private LocalDateTime createdAt;

  @Column(name = "updated_at")
  private LocalDateTime updatedAt;

  /**
   * Passes the four key fields in the order the key class's all-arguments constructor declares
   * them.
   */
  public ShopSellerCustomerCommissionId identifier() {
    return new ShopSellerCustomerCommissionId(shopId, sellerId, customerId, fromSourceType);
  }
}
