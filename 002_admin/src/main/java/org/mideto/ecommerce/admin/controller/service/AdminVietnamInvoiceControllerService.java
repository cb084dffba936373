/*
 * Admin variant of the shared invoice controller service; it declares no methods and only wires
 * the admin order service and admin invoice decorator into the parent.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminVietnamInvoiceModelDecorator;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.controller.service.VietnamInvoiceControllerService;

@Service
public class AdminVietnamInvoiceControllerService
    extends VietnamInvoiceControllerService {

    /**
     * The order service and decorator go unchanged, in this order, to the parent constructor.
     */
    public AdminVietnamInvoiceControllerService(
        AdminOrderService orderService,
        AdminVietnamInvoiceModelDecorator invoiceModelDecorator
    ) {
        super(
            orderService,
            invoiceModelDecorator
        );
    }

}
