/*
 * Serializable composite key of a shop id and a user id. @EqualsAndHashCode compares both fields,
 * which gives JPA the equality that composite keys need.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
public class ShopSellerId implements Serializable {

  @Column(name = "shop_id")
  private long shopId;

  @Column(name = "user_id")
  private long userId;
}
