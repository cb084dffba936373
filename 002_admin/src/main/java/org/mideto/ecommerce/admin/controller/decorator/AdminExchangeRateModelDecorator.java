/*
 * Registers as a singleton an admin variant of the shared exchange-rate decorator, built from the
 * admin currency service and admin converter; it declares no methods of its own, so all decoration
 * logic is inherited.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.controller.decorator.ExchangeRateModelDecorator;

@EzySingleton
public class AdminExchangeRateModelDecorator extends ExchangeRateModelDecorator {

    public AdminExchangeRateModelDecorator(
        AdminProductCurrencyService productCurrencyService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        super(productCurrencyService, modelToResponseConverter);
    }
}
