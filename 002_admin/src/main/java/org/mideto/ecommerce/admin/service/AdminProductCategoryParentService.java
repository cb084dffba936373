/*
 * Admin service for category parent records, taking all of its behaviour from
 * ProductCategoryParentService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductCategoryParentRepository;
import org.mideto.ecommerce.service.ProductCategoryParentService;

@Service
public class AdminProductCategoryParentService extends ProductCategoryParentService {

    /**
     * Takes the admin parent repository together with the entity-to-model and model-to-entity
     * converters and forwards all three to the parent. This class stores none of them itself.
     */
    public AdminProductCategoryParentService(
        AdminProductCategoryParentRepository productCategoryParentRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            productCategoryParentRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
