/*
 * Binds the web module's model-to-response converter into the shared user-balance decorator base
 * class as a container-managed singleton; the subclass adds no behaviour of its own.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.controller.decorator.UserBalanceModelDecorator;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;

@EzySingleton
public class WebUserBalanceModelDecorator extends UserBalanceModelDecorator {

    public WebUserBalanceModelDecorator(
        WebEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        super(modelToResponseConverter);
    }
}
