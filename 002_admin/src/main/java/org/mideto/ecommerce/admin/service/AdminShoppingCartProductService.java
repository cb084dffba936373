/*
 * Admin-side @Service bean that reuses ShoppingCartProductService as is. It wires in
 * AdminProductService, the admin cart-product repository and both admin converters, so the product
 * service the base class depends on is the admin one.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShoppingCartProductRepository;
import org.mideto.ecommerce.service.ShoppingCartProductService;

@Service
public class AdminShoppingCartProductService extends ShoppingCartProductService {

    public AdminShoppingCartProductService(
        AdminProductService productService,
        AdminShoppingCartProductRepository shoppingCartProductRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Model-to-entity precedes entity-to-model in this call, following the base constructor.
        super(
            productService,
            shoppingCartProductRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
