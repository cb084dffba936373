/*
 * Provides the shared ProductMaterialValidator as an admin singleton bean, injecting the base
 * ProductMaterialService type directly rather than an admin subclass.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.ProductMaterialService;
import org.mideto.ecommerce.validator.ProductMaterialValidator;

@EzySingleton
public class AdminProductMaterialValidator extends ProductMaterialValidator {

    public AdminProductMaterialValidator(ProductMaterialService productMaterialService) {
        super(productMaterialService);
    }
}
