/*
 * Builder-created, getter-only view of one delivery service's configuration. It holds name and
 * version, service, API and callback URLs, logo and banner image ids, client key, fee currency,
 * minimum fee, default goods value, status and timestamps.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;

@Getter
@Builder
public class DeliveryServiceSettingModel {
    private long id;
    private String code;
    private String name;
    private String version;
    private String serviceUrl;
    private String serviceApiUrl;
    private String callbackUrl;
    private long logoImageId;
    private long bannerImageId;
    private String clientKey;
    private long deliveryFeeCurrencyId;
    private BigDecimal minDeliveryFee;
    private BigDecimal defaultGoodsValue;
    private DeliveryServiceSettingStatus status;
    private long createdAt;
    private long updatedAt;
}
