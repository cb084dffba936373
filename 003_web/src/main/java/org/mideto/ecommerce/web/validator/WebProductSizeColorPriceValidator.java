/*
 * Makes the base product size, color and price validator an EzyFox singleton for the web layer.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductSizeColorPriceValidator;
import org.mideto.ecommerce.web.service.WebProductColorService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebProductMaterialService;
import org.mideto.ecommerce.web.service.WebProductSizeService;

@EzySingleton
public class WebProductSizeColorPriceValidator extends ProductSizeColorPriceValidator {

    public WebProductSizeColorPriceValidator(
        WebProductColorService productColorService,
        WebProductMaterialService productMaterialService,
        WebProductSizeService productSizeService,
        WebProductCurrencyService productCurrencyService
    ) {
        // Forwards the web color, material, size and currency services positionally, so the
        // argument order must follow the parent constructor's parameter order.
        super(
            productColorService,
            productMaterialService,
            productSizeService,
            productCurrencyService
        );
    }
}
