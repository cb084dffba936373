/*
 * Exposes currency helpers to web controllers: the default currency in simplified form, and an
 * amount formatted for a given currency. Both delegate, to the currency service and to the
 * model-to-response converter.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.SimpleProductCurrencyModel;
import org.mideto.ecommerce.response.FormattedAmountResponse;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;

@Service
@AllArgsConstructor
public class WebProductCurrencyControllerService {

    private final WebProductCurrencyService currencyService;
    private final WebEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Takes the full default currency model from currencyService and reduces it through
     * SimpleProductCurrencyModel's static factory.
     */
    public SimpleProductCurrencyModel getSimpleDefaultCurrency() {
        return SimpleProductCurrencyModel.fromProductCurrencyModel(
            currencyService.getDefaultCurrency()
        );
    }

    /**
     * Formatting rules live entirely in WebEcommerceModelToResponseConverter; this method only
     * forwards the amount and currency.
     */
    public FormattedAmountResponse formatAmount(
        BigDecimal amount,
        ProductCurrencyModel currency
    ) {
        return modelToResponseConverter.toFormattedAmountResponse(
            amount,
            currency
        );
    }
}
