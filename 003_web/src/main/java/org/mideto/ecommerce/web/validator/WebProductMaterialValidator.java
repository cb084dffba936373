/*
 * Registers the base product material validator as a web EzyFox singleton and passes it the web
 * product material service at construction.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductMaterialValidator;
import org.mideto.ecommerce.web.service.WebProductMaterialService;

@EzySingleton
public class WebProductMaterialValidator extends ProductMaterialValidator {

    public WebProductMaterialValidator(WebProductMaterialService productMaterialService) {
        super(productMaterialService);
    }
}
