/*
 * Provides the shared ProductColorValidator as an admin singleton bean, injecting the base
 * ProductColorService type rather than an admin subclass.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.ProductColorService;
import org.mideto.ecommerce.validator.ProductColorValidator;

@EzySingleton
public class AdminProductColorValidator extends ProductColorValidator {

    public AdminProductColorValidator(ProductColorService productColorService) {
        super(productColorService);
    }
}
