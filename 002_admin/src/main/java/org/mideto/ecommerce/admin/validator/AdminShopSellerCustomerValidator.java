/*
 * Registers an admin singleton validator for shop seller customers. It passes the admin shop
 * service, the seller customer service and the platform's AdminUserService to
 * ShopSellerCustomerValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopSellerCustomerService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.validator.ShopSellerCustomerValidator;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminShopSellerCustomerValidator
    extends ShopSellerCustomerValidator {

    public AdminShopSellerCustomerValidator(
        AdminShopService shopService,
        AdminShopSellerCustomerService shopSellerCustomerService,
        AdminUserService userService) {
        // Keep the superclass order of shop, seller customer, then user service.
        super(shopService, shopSellerCustomerService, userService);
    }
}
