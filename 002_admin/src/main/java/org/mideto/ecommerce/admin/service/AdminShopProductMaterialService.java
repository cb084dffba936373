/*
 * Admin-side @Service bean that keeps ShopProductMaterialService unchanged and adds no methods. It
 * wires the base class, through constructor injection, to the admin product-material repository
 * and the admin entity-to-model and model-to-entity converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopProductMaterialRepository;
import org.mideto.ecommerce.service.ShopProductMaterialService;

@Service
public class AdminShopProductMaterialService extends ShopProductMaterialService {

    public AdminShopProductMaterialService(
        AdminShopProductMaterialRepository shopProductMaterialRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            shopProductMaterialRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
