/*
 * Serves the minimum delivery fee over an authenticated GET endpoint. The request's currency id
 * picks the currency: zero selects the shop's default currency, and any other value is checked by
 * the currency validator, which returns the currency model. That model goes to the delivery
 * controller service, which works out the fee and wraps it as a decimal amount response.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.DecimalAmountResponse;
import org.mideto.ecommerce.web.controller.service.WebDeliveryControllerService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.validator.WebProductCurrencyValidator;

@Api
@Authenticated
public class WebApiDeliveryController {

    @EzyAutoBind
    protected WebProductCurrencyService currencyService;
    @EzyAutoBind
    protected WebDeliveryControllerService deliveryControllerService;
    @EzyAutoBind
    protected WebProductCurrencyValidator currencyValidator;

    @DoGet("/delivery/min-fee")
    public DecimalAmountResponse deliveryMinFeeGet(
        @RequestParam("currencyId") long currencyId
    ) {
        // A currency id of 0 is the marker for "no currency chosen", so the default currency is
        // used with no validation; any other id must pass validateCurrencyId, which returns the
        // matching currency model.
        ProductCurrencyModel currency =
            currencyId == 0
                ?
                currencyService.getDefaultCurrency()
                :
                currencyValidator.validateCurrencyId(currencyId);
        // The fee is expressed in whichever currency was resolved above, so the same endpoint
        // serves every supported currency.
        return deliveryControllerService.getMinDeliveryFee(currency);
    }

    public void setCurrencyService(
        WebProductCurrencyService currencyService
    ) {
        this.currencyService = currencyService;
    }

    public void setDeliveryControllerService(
        WebDeliveryControllerService deliveryControllerService
    ) {
        this.deliveryControllerService = deliveryControllerService;
    }

    public void setCurrencyValidator(
        WebProductCurrencyValidator currencyValidator
    ) {
        this.currencyValidator = currencyValidator;
    }
}
