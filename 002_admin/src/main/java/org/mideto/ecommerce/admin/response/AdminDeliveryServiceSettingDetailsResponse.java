/*
 * Full admin view of one delivery service setting: identity, version, endpoint and callback URLs,
 * logo and banner images, keys, login details, fee and goods-value amounts, and status. Lombok
 * supplies getters and a builder. Each amount is held three ways: as a BigDecimal and as two
 * separate strings.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
@Builder
public class AdminDeliveryServiceSettingDetailsResponse {

  private long id;
  private String code;
  private String name;
  private String version;
  private String serviceUrl;
  private String serviceApiUrl;
  private String callbackUrl;
  private MediaNameModel logoImage;
  private MediaNameModel bannerImage;
  private String clientKey;
  private String secretKey;
  private ProductCurrencyModel deliveryFeeCurrency;
  private BigDecimal minDeliveryFee;
  private String minDeliveryFeeText;
  private String formattedMinDeliveryFee;
  private BigDecimal defaultGoodsValue;
  private String defaultGoodsValueText;
  private String formattedDefaultGoodsValue;
  /**
   * Primitive boolean, so it reads false when the builder leaves it unset.
   */
  private boolean authenticatedByUsernamePassword;
  private String username;
  private String password;
  private DeliveryServiceSettingStatus status;
  private long createdAt;
  private long updatedAt;
}
