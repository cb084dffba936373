/*
 * Wires the web module's customer, invoice-product, order-product, product, color, size, shop,
 * shop-details and user services plus the response converter into the shared Vietnam invoice
 * decorator base class. The subclass keeps no state and overrides nothing, so every decorating
 * rule comes from the superclass.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.controller.decorator.VietnamInvoiceModelDecorator;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.service.WebEcommerceCustomerService;
import org.mideto.ecommerce.web.service.WebInvoiceProductService;
import org.mideto.ecommerce.web.service.WebOrderProductService;
import org.mideto.ecommerce.web.service.WebProductColorService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebProductSizeService;
import org.mideto.ecommerce.web.service.WebShopDetailsService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ezyplatform.web.service.WebUserService;

/**
 * The EzyFox bean container creates one instance and supplies all ten constructor arguments.
 */
@EzySingleton
public class WebVietnamInvoiceModelDecorator extends VietnamInvoiceModelDecorator {

    public WebVietnamInvoiceModelDecorator(
        WebEcommerceCustomerService customerService,
        WebInvoiceProductService invoiceProductService,
        WebOrderProductService orderProductService,
        WebProductService productService,
        WebProductColorService productColorService,
        WebProductSizeService productSizeService,
        WebShopService shopService,
        WebShopDetailsService shopDetailsService,
        WebUserService userService,
        WebEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // All ten dependencies pass through unchanged and in the received order, so adding or
        // removing one here must match the superclass constructor's signature.
        super(
            customerService,
            invoiceProductService,
            orderProductService,
            productService,
            productColorService,
            productSizeService,
            shopService,
            shopDetailsService,
            userService,
            modelToResponseConverter
        );
    }
}
