/*
 * Read-only admin view of a delivery order, focused on the recipient and built with the Lombok
 * builder. It holds recipient name and phone as plain strings, not a nested object.
 */
package org.mideto.ecommerce.admin.response;

import java.util.List;

import org.mideto.ecommerce.model.DeliveryServiceSettingNameModel;
import org.mideto.ecommerce.model.ProductModel;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class AdminDeliveryOrderRecipientResponse {

  private long id;
  private long orderId;
  private String orderCode;
  private String trackingId;
  private String trackingUrl;
  private String recipientFullName;
  private String recipientPhoneNumber;
  private DeliveryServiceSettingNameModel deliveryService;
  private List<ProductModel> products;
  private String status;
  private long createdAt;
  private long updatedAt;
  /**
   * Primitive long timestamps are 0 when left unset on the builder, never null.
   */
  private long deliveredAt;
}
