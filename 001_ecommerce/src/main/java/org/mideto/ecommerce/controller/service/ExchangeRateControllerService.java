/*
 * Reads exchange rates through the service and has the decorator turn them into responses, either
 * as the full list or as one rate by id.
 */
package org.mideto.ecommerce.controller.service;

import java.util.List;

import org.mideto.ecommerce.controller.decorator.ExchangeRateModelDecorator;
import org.mideto.ecommerce.model.ExchangeRateModel;
import org.mideto.ecommerce.response.ExchangeRateResponse;
import org.mideto.ecommerce.service.ExchangeRateService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

public class ExchangeRateControllerService {

    /**
     * Both collaborators arrive through the constructor and are never reassigned, so the class
     * keeps no state of its own.
     */
    private final ExchangeRateService exchangeRateService;
    private final ExchangeRateModelDecorator exchangeRateModelDecorator;

    public ExchangeRateControllerService(
        ExchangeRateService exchangeRateService,
        ExchangeRateModelDecorator exchangeRateModelDecorator
    ) {
        this.exchangeRateService = exchangeRateService;
        this.exchangeRateModelDecorator = exchangeRateModelDecorator;
    }

    public List<ExchangeRateResponse> getAllExchangeRates() {
        return exchangeRateModelDecorator.decorate(
            exchangeRateService.getAllExchangeRates()
        );
    }

    /**
     * A null result raises ResourceNotFoundException naming exchangeRateId, rather than the
     * HttpNotFoundException map used by the bank and product lookups.
     */
    public ExchangeRateResponse getExchangeRateById(long exchangeRateId) {
        ExchangeRateModel exchangeRate = exchangeRateService.getExchangeRateById(exchangeRateId);
        if (exchangeRate == null) {
            throw new ResourceNotFoundException("exchangeRateId");
        }
        return exchangeRateModelDecorator.decorate(exchangeRate);
    }
}
