/*
 * Validates an admin request to save a payment service's settings. The code must match a payment
 * service known to AdminPaymentServiceManager, or a 404 is thrown before anything else. Then name
 * uniqueness and the chosen currency are checked, and all field errors are collected and thrown
 * together as one 400.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.admin.manager.AdminPaymentServiceManager;
import org.mideto.ecommerce.admin.request.AdminSavePaymentServiceSettingRequest;
import org.mideto.ecommerce.admin.service.AdminPaymentServiceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.service.PaymentService;

@Service
public class AdminPaymentServiceValidator {

    private final AdminPaymentServiceManager paymentServiceManager;
    private final AdminProductCurrencyService currencyService;
    private final AdminPaymentServiceSettingService
        paymentServiceSettingService;

    public AdminPaymentServiceValidator(
        AdminPaymentServiceManager paymentServiceManager,
        AdminProductCurrencyService currencyService,
        AdminPaymentServiceSettingService paymentServiceSettingService
    ) {
        this.paymentServiceManager = paymentServiceManager;
        this.currencyService = currencyService;
        this.paymentServiceSettingService = paymentServiceSettingService;
    }

    public void validate(
        String code,
        AdminSavePaymentServiceSettingRequest request
    ) {
        PaymentService paymentService =
            paymentServiceManager.getPaymentServiceByCode(code);
        // Like the delivery validator, a missing service is reported as not-found without looking
        // at the request fields.
        if (paymentService == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("paymentService", "notFound")
            );
        }
        Map<String, String> errors = new HashMap<>();
        String name = request.getName();
        if (EzyStrings.isBlank(name)) {
            errors.put("name", "required");
        }
        else {
            PaymentServiceSettingModel model =
                paymentServiceSettingService.getPaymentServiceByName(name);
            // A name may belong only to this same code. A setting with that name under a different
            // code marks the name duplicated.
            if (model != null && !code.equals(model.getCode())) {
                errors.put("name", "duplicated");
            }
        }
        long currencyId = request.getCurrencyId();
        // Ids of zero or below count as missing and skip the lookup. For example, 0 gives
        // currencyId=required, while 7 is looked up and gives notFound if no currency has that id.
        if (currencyId <= 0L) {
            errors.put("currencyId", "required");
        }
        else {
            ProductCurrencyModel currency =
                currencyService.getCurrencyById(currencyId);
            if (currency == null) {
                errors.put("currencyId", "notFound");
            }
        }
        // A name error and a currency error can appear side by side in the same response.
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }
}
