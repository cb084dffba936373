/*
 * Gathers the fields of a delivery service setting: service URLs, image ids, keys, fee currency
 * and amounts, login credentials and status. Lombok generates a getter and setter for each field,
 * and the class applies no defaults or checks of its own.
 */
package org.mideto.ecommerce.admin.request;

import java.math.BigDecimal;

import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdminSaveDeliveryServiceSettingRequest {
    private String name;
    private String version;
    private String serviceUrl;
    private String serviceApiUrl;
    private String callbackUrl;
    /**
     * These ids are primitive longs, so an id that is never set reads as 0 rather than null.
     */
    private long logoImageId;
    private long bannerImageId;
    private String clientKey;
    private String secretKey;
    private long deliveryFeeCurrencyId;
    private BigDecimal minDeliveryFee;
    private BigDecimal defaultGoodsValue;
    private String username;
    private String password;
    private DeliveryServiceSettingStatus status;
}
