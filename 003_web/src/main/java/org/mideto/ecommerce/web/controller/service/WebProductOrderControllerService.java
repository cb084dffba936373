/*
 * Creates an order for one product code from a submitted checkout form. It first registers the
 * buyer as a checkout user, then creates the order for that user, and returns both new ids.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.web.model.WebCreateProductOrderModel;
import org.mideto.ecommerce.web.response.WebCreateProductOrderResponse;
import org.mideto.ecommerce.web.service.WebEcommerceUserService;
import org.mideto.ecommerce.web.service.WebProductOrderService;

@Service
@AllArgsConstructor
public class WebProductOrderControllerService {
    private final WebEcommerceUserService userService;
    private final WebProductOrderService productOrderService;

    public WebCreateProductOrderResponse createProductOrder(
        String productCode,
        WebCreateProductOrderModel model
    ) {
        // The user is created first because the order is created against the returned userId.
        long userId = userService.createCheckoutUser(model);
        long orderId = productOrderService.createProductOrder(
            userId,
            model,
            productCode
        );
        // Both ids go back to the caller in a single response built with the generated builder.
        return WebCreateProductOrderResponse.builder()
            .userId(userId)
            .orderId(orderId)
            .build();
    }
}
