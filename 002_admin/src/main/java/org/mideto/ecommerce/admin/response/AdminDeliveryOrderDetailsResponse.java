/*
 * Read-only admin view of one delivery order, built with the Lombok builder. It gathers the
 * recipient, source warehouse, delivery service, products, currency and metadata into one object.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.response.OrderProductResponse;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class AdminDeliveryOrderDetailsResponse {

  private long id;
  private long orderId;
  private String trackingId;
  private String trackingUrl;
  private AdminSimpleOrderRecipientResponse recipient;
  private ShopWarehouseModel fromWarehouse;
  private DeliveryServiceSettingModel deliveryService;
  private List<OrderProductResponse> products;
  private ProductCurrencyModel currency;
  private Map<String, String> metadata;
  /**
   * The cash-on-delivery amount is kept beside its preformatted text, which is not computed here,
   * so the two must be set together to agree.
   */
  private BigDecimal codAmount;
  private String formattedCodAmount;
  private String status;
  private long createdAt;
  private long updatedAt;
  /**
   * As a primitive long, this field is 0 when the builder never sets it, so 0 can stand for an
   * undelivered order.
   */
  private long deliveredAt;
}
