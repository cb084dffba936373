/*
 * Makes the base product currency validator a web EzyFox singleton, giving the parent constructor
 * the web product currency service.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductCurrencyValidator;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;

@EzySingleton
public class WebProductCurrencyValidator extends ProductCurrencyValidator {

    public WebProductCurrencyValidator(WebProductCurrencyService currencyService) {
        super(currencyService);
    }
}
