/*
 * Registers the base shop seller customer validator as a web EzyFox singleton. The constructor
 * forwards the web shop, shop seller customer and platform web user services to the parent
 * unchanged.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ShopSellerCustomerValidator;
import org.mideto.ecommerce.web.service.WebShopSellerCustomerService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ezyplatform.web.service.WebUserService;

@EzySingleton
public class WebShopSellerCustomerValidator extends ShopSellerCustomerValidator {

    public WebShopSellerCustomerValidator(
        WebShopService shopService,
        WebShopSellerCustomerService shopSellerCustomerService,
        WebUserService userService
    ) {
        super(shopService, shopSellerCustomerService, userService);
    }
}
