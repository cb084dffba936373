/*
 * Registers an admin singleton shop seller validator. It passes the admin shop service, the seller
 * service and the platform's AdminUserService to ShopSellerValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopSellerService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.validator.ShopSellerValidator;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminShopSellerValidator extends ShopSellerValidator {

    public AdminShopSellerValidator(
        AdminShopService shopService,
        AdminShopSellerService shopSellerService,
        AdminUserService userService) {
        // Keep the superclass order of shop, seller, then user service.
        super(shopService, shopSellerService, userService);
    }
}
