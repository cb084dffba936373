/*
 * Read-only admin view of one delivery order: tracking data, source warehouse, delivery service,
 * products, status and timestamps. Lombok generates getters and a builder, which is the only way
 * to set fields.
 */
package org.mideto.ecommerce.admin.response;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;

@Getter
@Builder
public class AdminDeliveryOrderResponse {

  private long id;
  private String trackingId;
  private String trackingUrl;
  private ShopWarehouseModel fromWarehouse;
  private DeliveryServiceSettingModel deliveryService;
  private List<ProductModel> products;
  private String status;
  private long createdAt;
  private long updatedAt;
  /**
   * Primitive long, so it reads 0 when the builder never sets it.
   */
  private long deliveredAt;
}
