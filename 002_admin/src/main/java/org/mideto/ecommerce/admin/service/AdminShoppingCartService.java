/*
 * Admin-side @Service bean over ShoppingCartService with no added logic. It passes the platform
 * ClockProxy, AdminShoppingCartProductService, a plain and a transactional admin cart repository,
 * and the admin entity-to-model converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminShoppingCartRepository;
import org.mideto.ecommerce.admin.repo.AdminShoppingCartTransactionalRepository;
import org.mideto.ecommerce.service.ShoppingCartService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminShoppingCartService extends ShoppingCartService {

    public AdminShoppingCartService(
        ClockProxy clock,
        AdminShoppingCartProductService shoppingCartProductService,
        AdminShoppingCartRepository shoppingCartRepository,
        AdminShoppingCartTransactionalRepository shoppingCartTransactionalRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Injecting AdminShoppingCartProductService makes the base class use the admin
        // cart-product bean defined alongside this one. The clock is passed first.
        super(
            clock,
            shoppingCartProductService,
            shoppingCartRepository,
            shoppingCartTransactionalRepository,
            entityToModelConverter
        );
    }
}
