/*
 * Read-only admin view of one delivery order history entry, built with the Lombok builder.
 */
package org.mideto.ecommerce.admin.response;

import org.mideto.ecommerce.model.ShopWarehouseNameModel;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class AdminDeliveryOrderHistoryResponse {

  private long id;
  private ShopWarehouseNameModel warehouse;
  private String notes;
  private String status;
  private long createdAt;
}
