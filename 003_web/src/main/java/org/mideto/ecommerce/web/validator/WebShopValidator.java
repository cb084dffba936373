/*
 * Registers the base shop validator as a web EzyFox singleton, built on the web shop service.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ShopValidator;
import org.mideto.ecommerce.web.service.WebShopService;

@EzySingleton
public class WebShopValidator extends ShopValidator {

    public WebShopValidator(WebShopService shopService) {
        super(shopService);
    }
}
