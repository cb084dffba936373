/*
 * Registers an admin singleton validator for voucher targets. It passes the admin product, product
 * category and voucher services, together with the platform's AdminUserService, to
 * VoucherTargetValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.validator.VoucherTargetValidator;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminVoucherTargetValidator extends VoucherTargetValidator {

    public AdminVoucherTargetValidator(
        AdminProductService productService,
        AdminProductCategoryService productCategoryService,
        AdminUserService userService,
        AdminVoucherService voucherService) {
        // Keep the superclass order of product, product category, user, then voucher service.
        super(productService, productCategoryService, userService, voucherService);
    }
}
