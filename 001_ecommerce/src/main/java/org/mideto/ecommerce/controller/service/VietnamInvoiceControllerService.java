/*
 * Builds Vietnamese invoice responses from orders, one order at a time, with batch lookups built
 * on the single-order method. A missing order yields an empty list rather than an error.
 */
package org.mideto.ecommerce.controller.service;

import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.mideto.ecommerce.controller.decorator.VietnamInvoiceModelDecorator;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.response.VietnamInvoiceResponse;
import org.mideto.ecommerce.service.OrderService;

@AllArgsConstructor
public class VietnamInvoiceControllerService {

    private final OrderService orderService;
    private final VietnamInvoiceModelDecorator invoiceModelDecorator;

    public List<VietnamInvoiceResponse> getInvoicesByOrderId(long orderId) {
        OrderModel model = orderService.getOrderById(orderId);
        // An unknown order id gives an empty list, so the batch method can skip it quietly.
        return model == null
            ? Collections.emptyList()
            : invoiceModelDecorator.decorateToVietnamInvoiceResponses(model);
    }

    public List<VietnamInvoiceResponse> getInvoicesByOrderIds(
        Collection<Long> orderIds
    ) {
        // Invoices follow the iteration order of the given collection, and an id given twice
        // yields its invoices twice.
        return orderIds
            .stream()
            .flatMap(it -> getInvoicesByOrderId(it).stream())
            .collect(Collectors.toList());
    }
}
