/*
 * Admin-side @Service bean that keeps UpsellProductService unchanged. It binds the base class
 * through constructor injection to the admin upsell-product repository and the admin
 * entity-to-model and model-to-entity converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminUpsellProductRepository;
import org.mideto.ecommerce.service.UpsellProductService;

@Service
public class AdminUpsellProductService extends UpsellProductService {

    public AdminUpsellProductService(
        AdminUpsellProductRepository upsellProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            upsellProductRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
