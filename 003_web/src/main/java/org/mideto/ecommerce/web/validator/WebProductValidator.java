/*
 * Exposes the base product validator as a web EzyFox singleton. Its constructor hands the web
 * shop, product and product currency services to the parent in that order.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductValidator;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebShopService;

@EzySingleton
public class WebProductValidator extends ProductValidator {

    public WebProductValidator(
        WebShopService shopService,
        WebProductService productService,
        WebProductCurrencyService productCurrencyService
    ) {
        super(shopService, productService, productCurrencyService);
    }
}
