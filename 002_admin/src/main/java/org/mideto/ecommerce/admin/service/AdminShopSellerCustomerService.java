/*
 * Admin-side @Service bean that reuses ShopSellerCustomerService without change. It gives the base
 * class the admin seller-customer repository and the admin entity-to-model and model-to-entity
 * converters through constructor injection.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopSellerCustomerRepository;
import org.mideto.ecommerce.service.ShopSellerCustomerService;

@Service
public class AdminShopSellerCustomerService extends ShopSellerCustomerService {

    public AdminShopSellerCustomerService(
        AdminShopSellerCustomerRepository shopSellerCustomerRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Entity-to-model comes before model-to-entity, matching this base constructor.
        super(
            shopSellerCustomerRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
