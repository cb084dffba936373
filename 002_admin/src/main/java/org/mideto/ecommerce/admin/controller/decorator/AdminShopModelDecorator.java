/*
 * Admin-side registration of the shop decorator. It wires the admin media, shop details and user
 * services, the shop tax setting service and the admin converter into the inherited decoration
 * logic, adding no methods of its own.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.service.AdminShopDetailsService;
import org.mideto.ecommerce.controller.decorator.ShopModelDecorator;
import org.mideto.ecommerce.service.ShopTaxSettingService;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminShopModelDecorator extends ShopModelDecorator {

    public AdminShopModelDecorator(
        AdminMediaService mediaService,
        AdminShopDetailsService shopDetailsService,
        ShopTaxSettingService shopTaxSettingService,
        AdminUserService userService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // All five dependencies go straight to the base class in its constructor order. This class
        // keeps no fields of its own.
        super(
            mediaService,
            shopDetailsService,
            shopTaxSettingService,
            userService,
            modelToResponseConverter
        );
    }
}
