/*
 * Exposes the base product category validator as a web EzyFox singleton, handing the web product
 * category service to the parent constructor.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductCategoryValidator;
import org.mideto.ecommerce.web.service.WebProductCategoryService;

@EzySingleton
public class WebProductCategoryValidator extends ProductCategoryValidator {

    public WebProductCategoryValidator(WebProductCategoryService productCategoryService) {
        super(productCategoryService);
    }
}
