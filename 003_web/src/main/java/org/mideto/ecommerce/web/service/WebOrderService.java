/*
 * Adapts the shared OrderService to the web module by fixing its collaborators to web-specific
 * types: a clock proxy, WebProductService, the order-related and shopping-cart repositories,
 * transactional repositories for affiliate-token and voucher usage, and four converters. It
 * declares no fields or methods of its own, so every order operation runs in OrderService against
 * exactly these objects.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.OrderService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenUsageTransactionalRepository;
import org.mideto.ecommerce.web.repo.WebOrderHistoryRepository;
import org.mideto.ecommerce.web.repo.WebOrderProductRepository;
import org.mideto.ecommerce.web.repo.WebOrderRecipientRepository;
import org.mideto.ecommerce.web.repo.WebOrderRepository;
import org.mideto.ecommerce.web.repo.WebShoppingCartRepository;
import org.mideto.ecommerce.web.repo.WebVoucherUsageTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebOrderService extends OrderService {

    public WebOrderService(
        ClockProxy clock,
        WebProductService productService,
        WebOrderRepository orderRepository,
        WebOrderHistoryRepository orderHistoryRepository,
        WebOrderProductRepository orderProductRepository,
        WebOrderRecipientRepository orderRecipientRepository,
        WebShoppingCartRepository shoppingCartRepository,
        WebAffiliateTokenUsageTransactionalRepository affiliateTokenUsageTransactionalRepository,
        WebVoucherUsageTransactionalRepository voucherUsageTransactionalRepository,
        WebEcommerceEntityToEntityConverter entityToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Arguments pass through unchanged in the parent's declared order; adding a collaborator
        // to OrderService means extending both this call and the parameter list above.
        super(
            clock,
            productService,
            orderRepository,
            orderHistoryRepository,
            orderProductRepository,
            orderRecipientRepository,
            shoppingCartRepository,
            affiliateTokenUsageTransactionalRepository,
            voucherUsageTransactionalRepository,
            entityToEntityConverter,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
