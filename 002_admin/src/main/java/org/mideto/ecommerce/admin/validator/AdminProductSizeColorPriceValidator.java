/*
 * Registers an admin singleton validator for size, color and price entries. It passes the admin
 * color, material, size and currency services to ProductSizeColorPriceValidator, which performs
 * every check.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductMaterialService;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.validator.ProductSizeColorPriceValidator;

@EzySingleton
public class AdminProductSizeColorPriceValidator extends ProductSizeColorPriceValidator {

    public AdminProductSizeColorPriceValidator(
        AdminProductColorService productColorService,
        AdminProductMaterialService productMaterialService,
        AdminProductSizeService productSizeService,
        AdminProductCurrencyService productCurrencyService) {
        // The arguments must stay in the superclass order of color, material, size, then currency,
        // because the services are matched by position.
        super(
            productColorService,
            productMaterialService,
            productSizeService,
            productCurrencyService);
    }
}
