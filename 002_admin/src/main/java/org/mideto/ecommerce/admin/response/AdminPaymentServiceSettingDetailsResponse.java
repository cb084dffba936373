/*
 * Carries the full details of one payment service setting for the admin side; it is filled once
 * through the Lombok builder and read through generated getters, with no setters.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
@Builder
public class AdminPaymentServiceSettingDetailsResponse {

    private long id;
    private String code;
    private String name;
    private String version;
    private String serviceUrl;
    private String serviceApiUrl;
    private String callbackUrl;
    private MediaNameModel logoImage;
    private MediaNameModel bannerImage;
    /**
     * Both keys are returned as plain strings next to the service URLs, so the code that builds
     * this response decides what they hold.
     */
    private String clientKey;
    private String secretKey;
    private BankModel bank;
    private ProductCurrencyModel currency;
    private int priority;
    private String styles;
    private String scripts;
    private PaymentServiceSettingStatus status;
    private long createdAt;
    private long updatedAt;
}
