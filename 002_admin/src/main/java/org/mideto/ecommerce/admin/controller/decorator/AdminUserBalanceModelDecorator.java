/*
 * Registers an admin singleton of UserBalanceModelDecorator with the admin model-to-response
 * converter; all balance decoration is inherited.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.controller.decorator.UserBalanceModelDecorator;

@EzySingleton
public class AdminUserBalanceModelDecorator extends UserBalanceModelDecorator {

    public AdminUserBalanceModelDecorator(
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        super(modelToResponseConverter);
    }
}
