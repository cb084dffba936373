/*
 * Registers the base product tag validator as a web EzyFox singleton, taking the core
 * ProductTagService type rather than a web-specific service.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.ProductTagService;
import org.mideto.ecommerce.validator.ProductTagValidator;

@EzySingleton
public class WebProductTagValidator extends ProductTagValidator {

    public WebProductTagValidator(ProductTagService productTagService) {
        super(productTagService);
    }
}
