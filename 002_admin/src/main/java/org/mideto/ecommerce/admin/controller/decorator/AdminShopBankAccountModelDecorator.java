/*
 * Admin-side registration of the shop bank account decorator. It supplies the admin bank, media
 * and user services and the admin converter to the inherited decoration logic and adds no behavior
 * of its own.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.controller.decorator.ShopBankAccountModelDecorator;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminShopBankAccountModelDecorator
    extends ShopBankAccountModelDecorator {

    public AdminShopBankAccountModelDecorator(
        AdminBankService bankService,
        AdminMediaService mediaService,
        AdminUserService userService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // The arguments are forwarded in the order the base constructor expects: bank, media,
        // user, then converter.
        super(bankService, mediaService, userService, modelToResponseConverter);
    }
}
