/*
 * Read-only view of a payment service's configuration, built with Lombok's builder: service, API
 * and callback URLs, logo and banner image ids, client key, bank and currency ids, priority, style
 * and script text, status, and timestamps held as longs rather than date objects.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PaymentServiceSettingModel {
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
    private long bankId;
    private long currencyId;
    private int priority;
    private String styles;
    private String scripts;
    private PaymentServiceSettingStatus status;
    private long createdAt;
    private long updatedAt;
}
