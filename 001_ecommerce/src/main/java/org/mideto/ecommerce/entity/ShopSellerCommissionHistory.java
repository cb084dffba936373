/*
 * JPA entity for one row of the commission history table, recording a commission tied to a shop, a
 * user, an order, an order history entry and a voucher, with its percent, currency, amount, order
 * status and source. Lombok generates the getters, setters and toString, plus a no-argument
 * constructor for JPA and an all-arguments constructor taking the fields in declaration order.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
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

@Entity
@Table(name = "ecommerce_shop_seller_commission_histories")
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ShopSellerCommissionHistory {

  /**
   * The database assigns this id on insert through an identity column, so a new object's id stays
   * 0 until it is persisted.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private long id;

  @Column(name = "shop_id")
  private long shopId;

  @Column(name = "user_id")
  private long userId;

  @Column(name = "order_id")
  private long orderId;

  @Column(name = "order_history_id")
  private long orderHistoryId;

  @Column(name = "voucher_id")
  private long voucherId;

  @Column(name = "commission_percent")
  private BigDecimal commissionPercent;

  @Column(name = "currency_id")
  private long currencyId;

  @Column(name = "commission_amount")
  private String commissionAmount;

  @Column(name = "order_status")
  private String orderStatus;

  @Column(name = "from_source_type")
  private String fromSourceType;

  @Column(name = "from_source_id")
  private long fromSourceId;

  private String notes;

  @Column(name = "issue_date")
  private LocalDateTime issueDate;

  @Column(name = "created_at")
  private LocalDateTime createdAt;
}
