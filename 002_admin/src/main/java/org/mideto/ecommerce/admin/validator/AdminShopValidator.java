/*
 * Registers an admin singleton shop validator. It supplies AdminShopService to ShopValidator's
 * checks.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.validator.ShopValidator;

@EzySingleton
public class AdminShopValidator extends ShopValidator {

    public AdminShopValidator(AdminShopService shopService) {
        super(shopService);
    }
}
