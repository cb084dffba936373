/*
 * Provides a web-layer user balance controller service that passes the currency service, balance
 * service and balance model decorator to UserBalanceControllerService and inherits all of its
 * behaviour unchanged.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.UserBalanceControllerService;
import org.mideto.ecommerce.web.controller.decorator.WebUserBalanceModelDecorator;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebUserBalanceService;

@Service
public class WebUserBalanceControllerService
    extends UserBalanceControllerService {

    public WebUserBalanceControllerService(
        WebProductCurrencyService productCurrencyService,
        WebUserBalanceService userBalanceService,
        WebUserBalanceModelDecorator userBalanceModelDecorator
    ) {
        super(
            productCurrencyService,
            userBalanceService,
            userBalanceModelDecorator
        );
    }
}
