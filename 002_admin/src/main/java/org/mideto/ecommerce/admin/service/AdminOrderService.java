/*
 * Assembles the shared order service for the admin module from a clock, the admin product service,
 * seven admin repositories and four admin converters. The repositories cover orders, order
 * history, order products, order recipients and shopping carts, plus the transactional
 * repositories for affiliate token usage and voucher usage. The converters cover entity to entity,
 * entity to model, model to entity and result to model. Everything is forwarded to the parent
 * unchanged, so this class only fixes which admin implementations the order logic runs against.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUsageTransactionalRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderProductRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRecipientRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminShoppingCartRepository;
import org.mideto.ecommerce.admin.repo.AdminVoucherUsageTransactionalRepository;
import org.mideto.ecommerce.service.OrderService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminOrderService extends OrderService {

    public AdminOrderService(
        ClockProxy clock,
        AdminProductService productService,
        AdminOrderRepository orderRepository,
        AdminOrderHistoryRepository orderHistoryRepository,
        AdminOrderProductRepository orderProductRepository,
        AdminOrderRecipientRepository orderRecipientRepository,
        AdminShoppingCartRepository shoppingCartRepository,
        AdminAffiliateTokenUsageTransactionalRepository affiliateTokenUsageTransactionalRepository,
        AdminVoucherUsageTransactionalRepository voucherUsageTransactionalRepository,
        AdminEcommerceEntityToEntityConverter entityToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Arguments are forwarded in declaration order, and the parent constructor defines the
        // meaning of each position. Adding a dependency means changing both lists together.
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
