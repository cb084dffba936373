/*
 * Registers the shared ProductCategoryValidator as an admin singleton bean, backed by the admin
 * product category service, adding no checks.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.validator.ProductCategoryValidator;

@EzySingleton
public class AdminProductCategoryValidator
    extends ProductCategoryValidator {

    public AdminProductCategoryValidator(
        AdminProductCategoryService productCategoryService
    ) {
        super(productCategoryService);
    }
}
