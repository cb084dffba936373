/*
 * Registers an admin singleton product size validator. It supplies AdminProductSizeService to the
 * checks inherited from ProductSizeValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.validator.ProductSizeValidator;

@EzySingleton
public class AdminProductSizeValidator extends ProductSizeValidator {

    public AdminProductSizeValidator(AdminProductSizeService productSizeService) {
        super(productSizeService);
    }
}
