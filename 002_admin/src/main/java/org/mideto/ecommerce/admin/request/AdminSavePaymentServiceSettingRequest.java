/*
 * Gathers the fields of a payment service setting: URLs, image ids, keys, bank, currency,
 * priority, styles, scripts and status. Lombok generates a plain getter and setter for each field.
 */
package org.mideto.ecommerce.admin.request;

import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdminSavePaymentServiceSettingRequest {
    private String name;
    private String version;
    private String serviceUrl;
    private String serviceApiUrl;
    private String callbackUrl;
    private long logoImageId;
    private long bannerImageId;
    private String clientKey;
    private String secretKey;
    /**
     * Like the image ids, bankId and currencyId are primitives that read as 0 when unset.
     */
    private long bankId;
    private long currencyId;
    private int priority;
    private String styles;
    private String scripts;
    private PaymentServiceSettingStatus status;
}
