/*
 * Provides the admin module's bank decorator as a singleton, reusing the shared BankModelDecorator
 * logic wired with the admin media service and admin converter.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.controller.decorator.BankModelDecorator;
import org.mideto.ezyplatform.admin.service.AdminMediaService;

@EzySingleton
public class AdminBankModelDecorator extends BankModelDecorator {

    /**
     * The admin service and converter go straight to the parent constructor; this class adds no
     * behaviour of its own.
     */
    public AdminBankModelDecorator(
        AdminMediaService mediaService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        super(mediaService, modelToResponseConverter);
    }
}
