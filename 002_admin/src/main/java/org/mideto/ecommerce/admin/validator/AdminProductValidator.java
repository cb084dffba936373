/*
 * Registers an admin singleton product validator that reuses ProductValidator. It hands that class
 * the admin shop, product and currency services.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.validator.ProductValidator;

@EzySingleton
public class AdminProductValidator extends ProductValidator {

    public AdminProductValidator(
        AdminShopService shopService,
        AdminProductService productService,
        AdminProductCurrencyService productCurrencyService) {
        // Keep the superclass order of shop service, product service, then currency service.
        super(shopService, productService, productCurrencyService);
    }
}
