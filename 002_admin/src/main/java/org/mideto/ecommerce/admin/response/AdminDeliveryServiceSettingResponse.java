/*
 * Shorter admin view of a delivery service setting, with identity, URLs, logo, status and
 * timestamps. It has no keys, fees, version or login details. Objects are built through the Lombok
 * builder and read through getters.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
@Builder
public class AdminDeliveryServiceSettingResponse {

  private long id;
  private String code;
  private String name;
  private String serviceUrl;
  private String serviceApiUrl;
  private MediaNameModel logoImage;
  private DeliveryServiceSettingStatus status;
  private long createdAt;
  private long updatedAt;
}
