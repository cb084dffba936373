/*
 * Summarises a payment service setting for admin lists, keeping identity, URLs, logo, currency,
 * priority, status and timestamps but leaving out the keys, bank, banner, callback URL, styles and
 * scripts of the details response.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
@Builder
public class AdminPaymentServiceSettingResponse {

    private long id;
    private String code;
    private String name;
    private String serviceUrl;
    private String serviceApiUrl;
    private MediaNameModel logoImage;
    private ProductCurrencyModel currency;
    private int priority;
    private PaymentServiceSettingStatus status;
    private long createdAt;
    private long updatedAt;
}
