/*
 * Registers a singleton admin product package validator that hands AdminProductPackageService to
 * ProductPackageValidator, which holds all of the checks.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductPackageService;
import org.mideto.ecommerce.validator.ProductPackageValidator;

@EzySingleton
public class AdminProductPackageValidator extends ProductPackageValidator {

    public AdminProductPackageValidator(AdminProductPackageService productPackageService) {
        super(productPackageService);
    }
}
