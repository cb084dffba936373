/*
 * Admin-side @Service bean that keeps ShopSellerService as is. It binds the base class to the
 * admin seller repository and the admin entity-to-model and model-to-entity converters supplied by
 * constructor injection.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopSellerRepository;
import org.mideto.ecommerce.service.ShopSellerService;

@Service
public class AdminShopSellerService extends ShopSellerService {

    public AdminShopSellerService(
        AdminShopSellerRepository shopSellerRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            shopSellerRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
