/*
 * Web-layer bean for shop bank accounts. It adds no behavior of its own and only passes the web
 * bank, media and user services and the web converter to ShopBankAccountModelDecorator.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.controller.decorator.ShopBankAccountModelDecorator;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.service.WebBankService;
import org.mideto.ezyplatform.web.service.WebMediaService;
import org.mideto.ezyplatform.web.service.WebUserService;

@EzySingleton
public class WebShopBankAccountModelDecorator
    extends ShopBankAccountModelDecorator {

    /**
     * Each argument goes straight to the superclass in the order received; this class stores
     * nothing itself.
     */
    public WebShopBankAccountModelDecorator(
        WebBankService bankService,
        WebMediaService mediaService,
        WebUserService userService,
        WebEcommerceModelToResponseConverter modelToResponseConverter) {
        super(
            bankService,
            mediaService,
            userService,
            modelToResponseConverter
        );
    }
}
