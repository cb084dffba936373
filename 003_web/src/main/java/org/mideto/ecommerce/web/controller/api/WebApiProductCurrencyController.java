/*
 * Exposes two currency endpoints: the default currency in simple form, and an amount formatted in
 * a chosen currency. Formatting validates the amount first, then resolves the currency through the
 * validator, which returns the model that WebProductCurrencyControllerService formats with.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.math.BigDecimal;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.SimpleProductCurrencyModel;
import org.mideto.ecommerce.response.FormattedAmountResponse;
import org.mideto.ecommerce.web.controller.service.WebProductCurrencyControllerService;
import org.mideto.ecommerce.web.validator.WebProductCurrencyValidator;

@Api
@SuppressWarnings("checkstyle:LocalFinalVariableName")
public class WebApiProductCurrencyController {

    @EzyAutoBind
    protected WebProductCurrencyControllerService currencyControllerService;
    @EzyAutoBind
    protected WebProductCurrencyValidator currencyValidator;

    /**
     * Takes no parameters; which currency is the default is decided by the service.
     */
    @DoGet("/currencies/default")
    public SimpleProductCurrencyModel currenciesDefaultGet() {
        return currencyControllerService.getSimpleDefaultCurrency();
    }

    @DoGet("/currencies/{id}/format-amount")
    public FormattedAmountResponse currenciesIdFormatAmountGet(
        @PathVariable long currencyId,
        @RequestParam("amount") BigDecimal amount
    ) {
        // The amount is checked before the currency, so a request with a rejected amount fails on
        // the amount even when the currency id is also unknown.
        currencyValidator.validateFormatAmount(amount);
        // The validator both checks the id and returns the matching currency model, so no separate
        // lookup runs before formatting.
        ProductCurrencyModel currency =
            currencyValidator.validateCurrencyId(currencyId);
        return currencyControllerService.formatAmount(amount, currency);
    }

    /**
     * Plain setters for the injected collaborators, with no null check.
     */
    public void setCurrencyControllerService(
        WebProductCurrencyControllerService currencyControllerService
    ) {
        this.currencyControllerService = currencyControllerService;
    }

    public void setCurrencyValidator(
        WebProductCurrencyValidator currencyValidator
    ) {
        this.currencyValidator = currencyValidator;
    }
}
