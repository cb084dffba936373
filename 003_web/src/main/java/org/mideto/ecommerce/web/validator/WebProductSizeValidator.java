/*
 * Registers the base product size validator as a web EzyFox singleton, wired to the web product
 * size service.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductSizeValidator;
import org.mideto.ecommerce.web.service.WebProductSizeService;

@EzySingleton
public class WebProductSizeValidator extends ProductSizeValidator {

    public WebProductSizeValidator(WebProductSizeService productSizeService) {
        super(productSizeService);
    }
}
