/*
 * Exposes the shared AffiliateTokenValidator as an admin singleton bean, backed by the admin
 * affiliate token service.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminAffiliateTokenService;
import org.mideto.ecommerce.validator.AffiliateTokenValidator;

@EzySingleton
public class AdminAffiliateTokenValidator extends AffiliateTokenValidator {

    public AdminAffiliateTokenValidator(AdminAffiliateTokenService affiliateTokenService) {
        super(affiliateTokenService);
    }
}
