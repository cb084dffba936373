/*
 * Admin-side @Service bean that inherits all of ShopProductColorService. It only binds the base
 * class, by constructor injection, to the admin product-color repository and the admin converters
 * for entity-to-model and model-to-entity work.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopProductColorRepository;
import org.mideto.ecommerce.service.ShopProductColorService;

@Service
public class AdminShopProductColorService extends ShopProductColorService {

    public AdminShopProductColorService(
        AdminShopProductColorRepository shopProductColorRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            shopProductColorRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
