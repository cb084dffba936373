/*
 * Turns either a stored price model or a bare amount with a currency id into a web price response.
 * Both paths take the same two steps. The currency is resolved through getCurrencyByIdOrDefault,
 * and the converter then builds the response from the value and that currency.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.response.WebProductPriceOnlyResponse;
import org.mideto.ecommerce.web.response.WebProductPriceResponse;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;

/**
 * Lombok generates the constructor from the two final fields.
 */
@EzySingleton
@AllArgsConstructor
public class WebProductPriceModelDecorator {

    private final WebProductCurrencyService productCurrencyService;
    private final WebEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * The currency comes from the model's own currency id, so the caller passes no currency.
     */
    public WebProductPriceResponse decorateToProductPrice(
        ProductPriceModel model) {
        ProductCurrencyModel currency = productCurrencyService
            .getCurrencyByIdOrDefault(model.getCurrencyId());
        return modelToResponseConverter.toProductPriceResponse(
            model,
            currency
        );
    }

    /**
     * Used when only an amount is known and no price model exists.
     */
    public WebProductPriceOnlyResponse decorateToProductPriceOnly(
        BigDecimal amount,
        long currencyId) {
        ProductCurrencyModel currency = productCurrencyService
            .getCurrencyByIdOrDefault(currencyId);
        return modelToResponseConverter.toProductPriceOnlyResponse(
            amount,
            currency
        );
    }
}
