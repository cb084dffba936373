/*
 * Registers the admin affiliate token target validator as a single EzyFox bean. It supplies the
 * shared AffiliateTokenTargetValidator with admin product, product category, user and affiliate
 * token services.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminAffiliateTokenService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.validator.AffiliateTokenTargetValidator;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminAffiliateTokenTargetValidator extends AffiliateTokenTargetValidator {

    public AdminAffiliateTokenTargetValidator(
        AdminProductService productService,
        AdminProductCategoryService productCategoryService,
        AdminUserService userService,
        AdminAffiliateTokenService affiliateTokenService
    ) {
        // The class defines no checks of its own, so all target validation comes from the parent.
        super(productService, productCategoryService, userService, affiliateTokenService);
    }
}
