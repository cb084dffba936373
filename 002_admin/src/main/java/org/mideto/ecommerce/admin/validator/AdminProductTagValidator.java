/*
 * Registers an admin singleton product tag validator. It supplies AdminProductTagService to the
 * checks inherited from ProductTagValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductTagService;
import org.mideto.ecommerce.validator.ProductTagValidator;

@EzySingleton
public class AdminProductTagValidator extends ProductTagValidator {

    public AdminProductTagValidator(AdminProductTagService productTagService) {
        super(productTagService);
    }
}
