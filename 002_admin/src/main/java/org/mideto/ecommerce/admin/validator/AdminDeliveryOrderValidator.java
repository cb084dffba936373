/*
 * Registers the shared DeliveryOrderValidator as an admin singleton bean, giving it the admin
 * delivery order, order, order recipient and user services. No checks are added, so delivery order
 * rules live in the parent.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.validator.DeliveryOrderValidator;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminDeliveryOrderValidator extends DeliveryOrderValidator {

    public AdminDeliveryOrderValidator(
        AdminDeliveryOrderService deliveryOrderService,
        AdminOrderService orderService,
        AdminOrderRecipientService orderRecipientService,
        AdminUserService userService
    ) {
        super(deliveryOrderService, orderService, orderRecipientService, userService);
    }
}
