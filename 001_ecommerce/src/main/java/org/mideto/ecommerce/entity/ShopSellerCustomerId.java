/*
 * Composite key for the shop-seller-customer link, made of three ids. Equals and hashCode come
 * from @Data, so two keys with the same ids compare equal.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ShopSellerCustomerId implements Serializable {

  @Column(name = "shop_id")
  private long shopId;

  @Column(name = "seller_id")
  private long sellerId;

  @Column(name = "customer_id")
  private long customerId;
}
