/*
 * Wires the shared shopping cart product service to the web product service, the cart product
 * repository and both entity/model converters; it holds no logic itself.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShoppingCartProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShoppingCartProductRepository;

@Service
public class WebShoppingCartProductService extends ShoppingCartProductService {

    /**
     * Depends on WebProductService and is in turn required by WebShoppingCartService, so it sits
     * in the middle of that construction chain.
     */
    public WebShoppingCartProductService(
        WebProductService productService,
        WebShoppingCartProductRepository shoppingCartProductRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            productService,
            shoppingCartProductRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
