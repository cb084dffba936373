/*
 * Handles admin PUT calls that save a payment service's settings or switch it between activated
 * and inactivated, each keyed by the service code in the path. The save call validates the code
 * and body, stores the converted setting model, and then stores the secret key on its own through
 * the general ecommerce setting service. The two status calls pass one fixed status each to the
 * same update method. All three return an empty no-content response.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.request.AdminSavePaymentServiceSettingRequest;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminPaymentServiceSettingService;
import org.mideto.ecommerce.admin.validator.AdminPaymentServiceValidator;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;

/**
 * Every route below sits under /api/v1, is marked for authentication and belongs to the
 * payment_management feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("payment_management")
@AllArgsConstructor
public class AdminApiPaymentServiceController {

    private final AdminPaymentServiceSettingService
        paymentServiceSettingService;
    private final AdminEcommerceSettingService settingService;
    private final AdminPaymentServiceValidator paymentServiceValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/payment-services/{code}")
    public ResponseEntity paymentServicesCodePut(
        @PathVariable String code,
        @RequestBody AdminSavePaymentServiceSettingRequest request
    ) {
        // Validation runs first, so the setting and key writes below happen only after it returns
        // for this code and body.
        this.paymentServiceValidator.validate(code, request);
        paymentServiceSettingService.savePaymentServiceSetting(
            requestToModelConverter.toModel(code, request)
        );
        // The secret key is stored through the ecommerce setting service, not with the payment
        // setting model. A null, empty or whitespace-only key skips that write, so this step
        // leaves the stored key as it was.
        String secretKey = request.getSecretKey();
        if (EzyStrings.isNotBlank(secretKey)) {
            settingService.setPaymentServiceSecretKey(code, secretKey);
        }
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/payment-services/{code}/activate")
    public ResponseEntity paymentServicesCodeActivatePut(
        @PathVariable String code
    ) {
        // Activate and deactivate differ only in the status constant passed here.
        paymentServiceSettingService.updatePaymentServiceSettingStatus(
            code,
            PaymentServiceSettingStatus.ACTIVATED
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/payment-services/{code}/deactivate")
    public ResponseEntity paymentServicesCodeDeactivatePut(
        @PathVariable String code
    ) {
        paymentServiceSettingService.updatePaymentServiceSettingStatus(
            code,
            PaymentServiceSettingStatus.INACTIVATED
        );
        return ResponseEntity.noContent();
    }
}
