/*
 * Registers the base product color validator as an EzyFox singleton for the web layer, built on
 * the web product color service.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductColorValidator;
import org.mideto.ecommerce.web.service.WebProductColorService;

@EzySingleton
public class WebProductColorValidator extends ProductColorValidator {

    public WebProductColorValidator(WebProductColorService productColorService) {
        super(productColorService);
    }
}
