/*
 * Supplies the admin exchange rate service and decorator to the shared
 * ExchangeRateControllerService; it adds no methods of its own.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminExchangeRateModelDecorator;
import org.mideto.ecommerce.admin.service.AdminExchangeRateService;
import org.mideto.ecommerce.controller.service.ExchangeRateControllerService;

@Service
public class AdminExchangeRateControllerService extends ExchangeRateControllerService {

    /**
     * Only the admin implementations are chosen here; behaviour comes from the superclass.
     */
    public AdminExchangeRateControllerService(
        AdminExchangeRateService exchangeRateService,
        AdminExchangeRateModelDecorator exchangeRateModelDecorator
    ) {
        super(exchangeRateService, exchangeRateModelDecorator);
    }
}
