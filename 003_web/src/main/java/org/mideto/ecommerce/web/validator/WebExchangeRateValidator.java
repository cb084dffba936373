/*
 * Publishes the base exchange rate validator as a web EzyFox singleton, passing the web exchange
 * rate and product currency services straight to the parent constructor.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ExchangeRateValidator;
import org.mideto.ecommerce.web.service.WebExchangeRateService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;

@EzySingleton
public class WebExchangeRateValidator extends ExchangeRateValidator {

    public WebExchangeRateValidator(
        WebExchangeRateService exchangeRateService,
        WebProductCurrencyService productCurrencyService
    ) {
        super(exchangeRateService, productCurrencyService);
    }
}
