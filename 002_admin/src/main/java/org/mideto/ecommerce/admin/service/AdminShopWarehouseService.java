/*
 * Admin-side @Service bean that adds no methods to ShopWarehouseService. It only binds the base
 * class to the admin warehouse repository and the admin entity-to-model and model-to-entity
 * converters through constructor injection.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopWarehouseRepository;
import org.mideto.ecommerce.service.ShopWarehouseService;

@Service
public class AdminShopWarehouseService extends ShopWarehouseService {

    public AdminShopWarehouseService(
        AdminShopWarehouseRepository warehouseRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            warehouseRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
