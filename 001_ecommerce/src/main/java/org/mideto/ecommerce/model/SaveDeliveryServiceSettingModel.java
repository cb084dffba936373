/*
 * Gathers a delivery service's settings, its addresses, images, key, fee currency, amounts and
 * status, into one object built through Lombok's builder and read through its getters, with no
 * setters to change it afterwards.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;

@Getter
public class SaveDeliveryServiceSettingModel {
    private String code;
    private String name;
    private String version;
    private String serviceUrl;
    private String serviceApiUrl;
    private String callbackUrl;
    /**
     * Image and currency ids are primitive longs and default to 0 when the builder does not set
     * them.
     */
    private long logoImageId;
    private long bannerImageId;
    private String clientKey;
    private long deliveryFeeCurrencyId;
    /**
     * The two amounts are BigDecimal, so they keep their exact scale and default to null when
     * omitted from the builder.
     */
    private BigDecimal minDeliveryFee;
    private BigDecimal defaultGoodsValue;
    private DeliveryServiceSettingStatus status;

    /**
     * Package-private, so other packages create instances only via builder(); every argument,
     * clientKey included, is stored as given.
     */
    @Builder
    SaveDeliveryServiceSettingModel(
            String code,
            String name,
            String version,
            String serviceUrl,
            String serviceApiUrl,
            String callbackUrl,
            long logoImageId,
            long bannerImageId,
            String clientKey,
            long deliveryFeeCurrencyId,
            BigDecimal minDeliveryFee,
            BigDecimal defaultGoodsValue,
            DeliveryServiceSettingStatus status) {
        this.code = code;
        this.name = name;
        this.version = version;
        this.serviceUrl = serviceUrl;
        this.serviceApiUrl = serviceApiUrl;
        this.callbackUrl = callbackUrl;
        this.logoImageId = logoImageId;
        this.bannerImageId = bannerImageId;
        this.clientKey = clientKey;
        this.deliveryFeeCurrencyId = deliveryFeeCurrencyId;
        this.minDeliveryFee = minDeliveryFee;
        this.defaultGoodsValue = defaultGoodsValue;
        this.status = status;
    }
}
