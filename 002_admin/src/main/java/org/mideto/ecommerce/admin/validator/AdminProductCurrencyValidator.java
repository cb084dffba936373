/*
 * Registers the shared ProductCurrencyValidator as an admin singleton bean backed by the admin
 * product currency service, with no extra checks.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.validator.ProductCurrencyValidator;

@EzySingleton
public class AdminProductCurrencyValidator extends ProductCurrencyValidator {

    public AdminProductCurrencyValidator(AdminProductCurrencyService currencyService) {
        super(currencyService);
    }
}
