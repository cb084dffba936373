/*
 * Binds the web order service and invoice model decorator into the shared
 * VietnamInvoiceControllerService, adding no behaviour of its own.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.VietnamInvoiceControllerService;
import org.mideto.ecommerce.web.controller.decorator.WebVietnamInvoiceModelDecorator;
import org.mideto.ecommerce.web.service.WebOrderService;

@Service
public class WebVietnamInvoiceControllerService
    extends VietnamInvoiceControllerService {

    public WebVietnamInvoiceControllerService(
        WebOrderService orderService,
        WebVietnamInvoiceModelDecorator invoiceModelDecorator
    ) {
        super(
            orderService,
            invoiceModelDecorator
        );
    }
}
