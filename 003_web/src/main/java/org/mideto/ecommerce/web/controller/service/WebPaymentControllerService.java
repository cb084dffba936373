/*
 * Lists the payment services a web client may choose from by combining the manager's ordered list
 * of payment service codes with the setting service's code and name data.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;
import org.mideto.ecommerce.model.PaymentServiceCodeAndNameModel;
import org.mideto.ecommerce.web.manager.WebPaymentServiceManager;
import org.mideto.ecommerce.web.service.WebPaymentServiceSettingService;

@Service
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class WebPaymentControllerService {

    WebPaymentServiceManager paymentServiceManager;
    WebPaymentServiceSettingService paymentServiceSettingService;

    public List<PaymentServiceCodeAndNameModel>
    getAvailablePaymentServiceCodeAndName() {
        // The codes come from the payment service manager in its order and are passed to the
        // setting service, whose list of code and name pairs is returned without further filtering
        // or sorting here.
        return paymentServiceSettingService
            .getActivatedPaymentServiceCodeAndNameByCodes(
                paymentServiceManager.getOrderedPaymentServiceCodes()
            );
    }

}
