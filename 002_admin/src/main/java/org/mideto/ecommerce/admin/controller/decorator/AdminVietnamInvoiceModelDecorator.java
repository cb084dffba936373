/*
 * Provides the admin module's singleton of VietnamInvoiceModelDecorator. It wires in the admin
 * implementations of the customer, invoice product, order product, product, color, size, shop,
 * shop details and user services, plus the admin converter. All invoice decoration is inherited.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.service.AdminEcommerceCustomerService;
import org.mideto.ecommerce.admin.service.AdminInvoiceProductService;
import org.mideto.ecommerce.admin.service.AdminOrderProductService;
import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.admin.service.AdminShopDetailsService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.controller.decorator.VietnamInvoiceModelDecorator;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@EzySingleton
public class AdminVietnamInvoiceModelDecorator extends VietnamInvoiceModelDecorator {
    public AdminVietnamInvoiceModelDecorator(
        AdminEcommerceCustomerService customerService,
        AdminInvoiceProductService invoiceProductService,
        AdminOrderProductService orderProductService,
        AdminProductService productService,
        AdminProductColorService productColorService,
        AdminProductSizeService productSizeService,
        AdminShopService shopService,
        AdminShopDetailsService shopDetailsService,
        AdminUserService userService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // Every dependency is forwarded unchanged, in the order the parent constructor declares
        // them, so adding a dependency there needs a matching parameter here.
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
