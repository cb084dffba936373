/*
 * Registers an admin singleton shop agency validator. It supplies AdminShopAgencyService to the
 * checks inherited from ShopAgencyValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopAgencyService;
import org.mideto.ecommerce.validator.ShopAgencyValidator;

@EzySingleton
public class AdminShopAgencyValidator extends ShopAgencyValidator {

    public AdminShopAgencyValidator(AdminShopAgencyService shopAgencyService) {
        super(shopAgencyService);
    }
}
