/*
 * Wires the shared shopping cart service to the web clock proxy, the cart product service, the
 * cart repository with its transactional counterpart, and the entity-to-model converter; all
 * behaviour is inherited.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShoppingCartService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebShoppingCartRepository;
import org.mideto.ecommerce.web.repo.WebShoppingCartTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebShoppingCartService extends ShoppingCartService {

    /**
     * The container must build WebShoppingCartProductService, and with it WebProductService,
     * before this constructor can run.
     */
    public WebShoppingCartService(
        ClockProxy clock,
        WebShoppingCartProductService shoppingCartProductService,
        WebShoppingCartRepository shoppingCartRepository,
        WebShoppingCartTransactionalRepository shoppingCartTransactionalRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            clock,
            shoppingCartProductService,
            shoppingCartRepository,
            shoppingCartTransactionalRepository,
            entityToModelConverter
        );
    }
}
