/*
 * Makes the base delivery order validator available as an EzyFox singleton in the web layer. Its
 * constructor only forwards the web delivery order, order, order recipient and user services to
 * the parent, in the order the parent constructor takes them.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.DeliveryOrderValidator;
import org.mideto.ecommerce.web.service.WebDeliveryOrderService;
import org.mideto.ecommerce.web.service.WebOrderRecipientService;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ezyplatform.web.service.WebUserService;

@EzySingleton
public class WebDeliveryOrderValidator extends DeliveryOrderValidator {

    public WebDeliveryOrderValidator(
        WebDeliveryOrderService deliveryOrderService,
        WebOrderService orderService,
        WebOrderRecipientService orderRecipientService,
        WebUserService userService
    ) {
        super(
            deliveryOrderService,
            orderService,
            orderRecipientService,
            userService
        );
    }
}
