/*
 * Web-layer shop decorator that supplies the web media, shop details, tax setting and user
 * services and the web converter to ShopModelDecorator, which does all the work.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.controller.decorator.ShopModelDecorator;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.service.WebShopDetailsService;
import org.mideto.ecommerce.web.service.WebShopTaxSettingService;
import org.mideto.ezyplatform.web.service.WebMediaService;
import org.mideto.ezyplatform.web.service.WebUserService;

@EzySingleton
public class WebShopModelDecorator extends ShopModelDecorator {

    public WebShopModelDecorator(
        WebMediaService mediaService,
        WebShopDetailsService shopDetailsService,
        WebShopTaxSettingService shopTaxSettingService,
        WebUserService userService,
        WebEcommerceModelToResponseConverter modelToResponseConverter) {
        // Arguments are forwarded unchanged in their received order.
        super(
            mediaService,
            shopDetailsService,
            shopTaxSettingService,
            userService,
            modelToResponseConverter
        );
    }
}
