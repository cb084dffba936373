/*
 * Registers the shared ExchangeRateValidator as an admin singleton bean backed by the admin
 * exchange rate and product currency services, with no checks added.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminExchangeRateService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.validator.ExchangeRateValidator;

@EzySingleton
public class AdminExchangeRateValidator extends ExchangeRateValidator {

    public AdminExchangeRateValidator(
        AdminExchangeRateService exchangeRateService,
        AdminProductCurrencyService productCurrencyService
    ) {
        super(exchangeRateService, productCurrencyService);
    }
}
