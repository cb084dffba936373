/*
 * JPA entity holding a delivery service's configuration: code, version, service, API and callback
 * URLs, client key, fee currency, fee defaults and an activation status. EcommerceConstants builds
 * setting names for a secret key, username and password from a delivery service code, and none of
 * those three values is a column here.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_DELIVERY_SERVICE_SETTINGS)
public class DeliveryServiceSetting {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String code;

    private String name;

    private String version;

    @Column(name = "service_url")
    private String serviceUrl;

    @Column(name = "service_api_url")
    private String serviceApiUrl;

    @Column(name = "callback_url")
    private String callbackUrl;

    @Column(name = "logo_image_id")
    private long logoImageId;

    @Column(name = "banner_image_id")
    private long bannerImageId;

    @Column(name = "client_key")
    private String clientKey;

    /**
     * The currency used for the fee fields, referenced only by id.
     */
    @Column(name = "delivery_fee_currency_id")
    private long deliveryFeeCurrencyId;

    /**
     * The minimum fee and the default goods value are stored as text, so they must be parsed
     * before any comparison or arithmetic.
     */
    @Column(name = "min_delivery_fee")
    private String minDeliveryFee;

    @Column(name = "default_goods_value")
    private String defaultGoodsValue;

    /**
     * Stored by constant name, either ACTIVATED or INACTIVATED.
     */
    @Enumerated(EnumType.STRING)
    private DeliveryServiceSettingStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
