/*
 * Registers the shared exchange rate service as a web bean backed by the web exchange rate
 * repository and converters.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ExchangeRateService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebExchangeRateRepository;

@Service
public class WebExchangeRateService extends ExchangeRateService {

    /**
     * As in WebBankService, the model-to-entity converter comes before the entity-to-model one in
     * both the parameters and the super call.
     */
    public WebExchangeRateService(
        WebExchangeRateRepository exchangeRateRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(exchangeRateRepository, modelToEntityConverter, entityToModelConverter);
    }
}
