/*
 * Admin-side @Service bean that adds no methods to ProductTagService. It hands the base class the
 * admin tag repository and the admin converters for both directions between entities and models.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductTagRepository;
import org.mideto.ecommerce.service.ProductTagService;

@Service
public class AdminProductTagService extends ProductTagService {

    public AdminProductTagService(
        AdminProductTagRepository productTagRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Entity-to-model comes before model-to-entity in this call, following the base
        // constructor's parameter list.
        super(
            productTagRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
